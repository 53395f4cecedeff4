/*
 * Static helpers for files under the external storage root and for the media gallery. The album
 * methods load a bitmap from a path through BitmapUtil and hand it on under a
 * millisecond-timestamp name. The path helpers create, rename, delete and test files with
 * java.io.File. createFile resolves its name against getSDCardPath, while the other path methods
 * use their path as given. Failures are logged through L, printed, or returned as null, false or
 * an empty string rather than thrown.
 */
package com.prirara.lib_commom.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    private static String SDPATH = "";

    /**
     * 每次新建一张图片都要使用该方法通知相册刷新
     *
     * @param context 上下文
     * @param path    新图片的路径
     */
    public static void ablumUpdate(Context context, String path) {
        // The current time in milliseconds becomes the name of the gallery entry; the file at path
        // only supplies the bitmap.
        String fileName = String.valueOf(System.currentTimeMillis());
        // 把文件插入到系统图库
        BitmapUtil.addPictureToAlbum(context, BitmapUtil.getBitmap(context, path), fileName);
    }

    public static String ablumUpdatePath(Context context, String path) {
        String fileName = String.valueOf(System.currentTimeMillis());
        // 把文件插入到系统图库
        Uri uri = BitmapUtil.insertPictureToAlbum(context, BitmapUtil.getBitmap(context, path), fileName);
        ContentResolver cr = context.getContentResolver();
        // try-with-resources closes the cursor on both return paths.
        try (Cursor cursor = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // 查询的是_data，也就是存储路径。
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return cursor.getString(columnIndex);
            }
            // A null cursor or one with no rows gives an empty string, not null.
            return "";
        }

    }

    /**
     * 创建文件
     *
     * @param fileName
     */
    public static void createFile(String fileName) {
        // The name is appended to the storage root, which already ends in a slash, so pass a
        // relative name such as "notes.txt".
        File file = new File(getSDCardPath() + fileName);
        if (!file.exists()) {
            // Any dot in the name means a file, otherwise a directory: "notes.txt" creates an
            // empty file, "cache" a folder. mkdir creates a single level, so the parent must
            // already exist.
            if (fileName.indexOf(".") != -1) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("创建了文件");
            } else {
                file.mkdir();
                System.out.println("创建了文件夹");
            }
        }
    }

    /**
     * Takes a full path, unlike createFile, and also creates only the last directory level.
     */
    public static void createFolderTotal(String dirName) {
        File path = new File(dirName);
        if (!path.exists()) {
            path.mkdir();
            System.out.println("创建了文件夹");
        }
    }

    public static void delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            L.e("删除文件失败:" + fileName + "不存在！");
            return;
        } else {
            // Only regular files are removed; an existing directory is left alone with no log
            // line.
            if (file.isFile()) {
                deleteSingleFile(fileName);
            }
        }
    }

    /**
     * 删除目录及其中的文件
     *
     * @param file 将要删除的目录
     */
    public static void deleteDirWithFile(File file) {
        // Works depth-first: files are deleted, subdirectories are recursed into, and the
        // directory itself is removed last, since File.delete fails on a non-empty directory.
        if (file == null || !file.exists() || !file.isDirectory())
            return;
        // listFiles returns null when the directory cannot be listed, and the directory is then
        // deleted directly.
        if (file.listFiles() == null) {
            file.delete();
            return;
        }
        for (File file2 : file.listFiles()) {
            // 删除所有文件
            if (file2.isFile()) {
                file2.delete();
            } else if (file2.isDirectory()) {
                // 递规的方式删除文件夹
                deleteDirWithFile(file2);
            }
        }
        file.delete();// 删除目录本身
    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     */
    public static void deleteSingleFile(String filePath$Name) {

        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                L.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
            } else {
                L.e("删除单个文件" + filePath$Name + "失败！");
            }
        } else {
            L.e("删除单个文件失败：" + filePath$Name + "不存在！");
        }
    }

    /**
     * 文件是否存在
     *
     * @param strFile
     */
    public static boolean fileIsExists(String strFile) {
        // new File throws on a null path; that and any other exception count as not existing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 修改文件名称
     *
     * @param path
     * @param newName
     */
    public static String fixFileName(String path, String newName) {
        File f = new File(path);
        if (!f.exists()) { // path directory is not exists.
            return null;
        }
        newName = newName.trim();
        if ("".equals(newName) || newName == null) // a empty String or null String.
            return null;

        String newPathName = "";
        if (f.isDirectory()) { // file is directory,can't add suffix
            newPathName = path.substring(0, path.lastIndexOf("/"))
                    + "/" + newName;
        } else {
            // The parent up to the last '/' is kept, and a file also keeps its extension from the
            // last '.': "/sdcard/a/photo.jpg" with "cat" becomes "/sdcard/a/cat.jpg".
            newPathName = path.substring(0, path.lastIndexOf("/"))
                    + "/" + newName
                    + path.substring(path.lastIndexOf("."));
        }
        File newfile = new File(newPathName);
        try {
            // renameTo signals failure by returning false, so that and an exception both give the
            // caller null.
            if (!f.renameTo(newfile)) {
                newPathName = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            newPathName = null;
        }
        return newPathName;
    }

    /**
     * 获取扩展名 异常返回空
     *
     * @param filePath
     * @return
     */
    public static String getExtensionName(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            int i = filePath.lastIndexOf('.');
            // The dot must exist and must not be the last character: "a.tar.gz" gives "gz", while
            // "a." and "a" give "".
            if (i > -1 && i < (filePath.length() - 1)) {
                return filePath.substring(i + 1);
            }
        }
        return "";
    }

    public static String getSDCardPath() {
        // Each call recomputes the root from Environment and stores it in SDPATH before returning
        // it.
        return SDPATH = Environment.getExternalStorageDirectory() + "/";
    }
}
