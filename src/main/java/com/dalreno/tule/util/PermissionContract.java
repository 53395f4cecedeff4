package com.dalreno.tule.util;

import android.Manifest;

/**
 * Permission groups requested through RxPermissions.
 */
public class PermissionContract {

    /**
     * Reading and saving images (editor, sharing, saving works, update download).
     */
    public static final String[] PHOTO = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Dialling the service hot-line.
     */
    public static final String[] CALLPHONE = {
            Manifest.permission.CALL_PHONE
    };
}
