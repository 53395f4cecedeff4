package com.dalreno.tule.ui.img.editimage.utils;

import android.content.Context;

import com.prirara.lib_commom.util.FileUtils;

/**
 * File helpers of the image editor; both hand on to lib_commom's FileUtils.
 */
public class FileUtil {

    public static boolean checkFileExist(String path) {
        return FileUtils.fileIsExists(path);
    }

    /**
     * Adds the saved image at path to the system gallery.
     */
    public static void ablumUpdate(Context context, String path) {
        FileUtils.ablumUpdate(context, path);
    }
}
