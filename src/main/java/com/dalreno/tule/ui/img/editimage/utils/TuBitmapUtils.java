package com.dalreno.tule.ui.img.editimage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap loading and saving for the image editor.
 */
public class TuBitmapUtils {

    /**
     * Decodes the file at path, sampled down by a power of two so that it is not much larger than
     * reqWidth x reqHeight, and turned upright by its EXIF orientation. Null when the file is
     * missing or cannot be decoded.
     */
    public static Bitmap getSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = readRotation(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The largest power of two that keeps both sides at least the requested size.
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static int readRotation(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ExifInterface exif = new ExifInterface(in);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Writes bitmap to filePath (PNG for a .png name, JPEG otherwise), creating the folder. The
     * bitmap is written at its own size; when the original image (originWidth x originHeight) is
     * larger than it on both sides, it is first scaled up, keeping its proportions, to fit that
     * original size. Returns whether the file was written.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String filePath, int originWidth, int originHeight) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath)) {
            return false;
        }
        Bitmap out = bitmap;
        if (originWidth > bitmap.getWidth() && originHeight > bitmap.getHeight()) {
            float scale = Math.min((float) originWidth / bitmap.getWidth(), (float) originHeight / bitmap.getHeight());
            out = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean written;
        try (OutputStream os = new FileOutputStream(file)) {
            written = out.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        } finally {
            if (out != bitmap) {
                out.recycle();
            }
        }
        return written;
    }
}
