package com.dalreno.tule.ui.img;

import android.os.Environment;

import java.io.File;

/**
 * Output files of the image editor.
 */
public class ImgFileUtils {

    private static final String FOLDER_NAME = "ImageEdit";

    /**
     * A new file (not created, only named) for an edited image: Pictures/ImageEdit/tietu&lt;ms&gt;.jpg
     * in external storage. The folder is created when missing.
     */
    public static File genEditFile() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER_NAME);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, "tietu" + System.currentTimeMillis() + ".jpg");
    }
}
