/*
 * Bitmap helpers. One decodes a file downsampled to about screen size, one writes a bitmap as JPEG
 * into the MediaStore image collection, and one flattens transparency onto white.
 * addPictureToAlbum forwards to insertPictureToAlbum and discards the returned Uri. Each method
 * uses only its arguments and keeps no state.
 */
package com.prirara.lib_commom.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.OutputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 按屏幕大小采样读取图片文件
     */
    public static Bitmap getBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sample = 1;
        // The sample doubles while halving once more still leaves both sides at least the screen
        // size. Example: a 4320x7680 image on a 1080x1920 screen reaches sample 2 (2160x3840),
        // then 4 (1080x1920), and stops because 540 is too small. If the file can't be read, the
        // bounds are non-positive and the sample stays 1.
        while (options.outWidth / (sample * 2) >= dm.widthPixels
                && options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片插入系统相册
     */
    public static void addPictureToAlbum(Context context, Bitmap bitmap, String fileName) {
        insertPictureToAlbum(context, bitmap, fileName);
    }

    /**
     * 把图片插入系统相册,返回该条记录的Uri
     */
    public static Uri insertPictureToAlbum(Context context, Bitmap bitmap, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is inserted before any bytes are written. With a null bitmap, the Uri of an
        // entry with no image data is returned.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null || bitmap == null) {
            return uri;
        }
        // try-with-resources closes the stream even when compress throws.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                // Quality 100 is the highest JPEG setting, and the format matches the MIME_TYPE
                // put above.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a write failure the inserted row is removed, and null tells the caller that
            // nothing was saved.
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * 透明部分铺成白色,返回新的ARGB_8888图片
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        // Creates a new bitmap of the same size and fills it white. Drawing the source with a null
        // paint then composites it over the white, so fully transparent pixels become white and
        // partly transparent ones blend with white. The source bitmap is not modified.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
