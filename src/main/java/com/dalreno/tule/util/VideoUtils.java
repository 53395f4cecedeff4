/*
 * Media helpers built on MediaMetadataRetriever and the file system. Two methods take a
 * representative frame from a network URL or a local path and return null when the source is
 * rejected. One method decides whether a path is a video only from its lowercase extension. One
 * method writes a bitmap as a JPEG into a folder on external storage and returns the file path.
 */
package com.dalreno.tule.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class VideoUtils {

    /**
     * @param urlPath
     * @return 获得视频第一帧图（网络）
     * @throws IOException
     */
    //考虑到执行该方法耗时，最好采用异步方式来做
    public static Bitmap getNetVideoBitmap(String urlPath)
            throws IOException {
        // Stays null if setDataSource rejects the URL with IllegalArgumentException; other runtime
        // exceptions propagate after the release in finally.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            retriever.setDataSource(urlPath, new HashMap());
            //retriever.getFrameAtTime()获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return bitmap;
    }

    /**
     * 根据视频文件的路径获取视频文件的缩略图
     * <p>
     * 1.MediaMetadataRetriever时android中定义好的一个类，提供了统一的接口，用于从输入的媒体文件取得帧和元数据；
     * 2.setDataSource(String path) 方法中的path传递进来的是视频文件的全路径名；
     * 3.getFrameAtTime -> Call this method after setDataSource().
     * This method finds a representative frame if no there is no frame at the given time position.
     * 4.release -> Call this method after you are done using the MediaMetadataRetriever object
     *
     * @param videoPath
     * @return
     * @throws IOException
     */
    public static Bitmap getVideoThumb(String videoPath)
            throws IOException {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // Every RuntimeException, including one thrown by release, is caught, so a bad file
            // gives null rather than an exception.
            media.setDataSource(videoPath);
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * 判断文件是否是视频文件
     *
     * @param path 文件路径
     * @return true 视频文件 false 非视频文件
     */
    public static boolean isVideo(String path) {
        // Locale.ROOT makes the lowercasing independent of the device locale, so "CLIP.MP4"
        // matches ".mp4" everywhere.
        path = path.toLowerCase(Locale.ROOT);
        // Only the suffix is checked and no file contents are read, so ".m3u" and ".m3u8"
        // playlists also count as video.
        if (path.endsWith(".avi") || path.endsWith(".asf") || path.endsWith(".f4v") || path.endsWith(".flv")
                || path.endsWith(".mkv") || path.endsWith(".mpeg") || path.endsWith(".mpg") || path.endsWith(".mov")
                || path.endsWith(".rm") || path.endsWith(".vob") || path.endsWith(".wmv") || path.endsWith(".ts")
                || path.endsWith(".tp") || path.endsWith(".m3u") || path.endsWith(".m3u8") || path.endsWith(".m4v")
                || path.endsWith(".mp4")) {
            return true;
        }
        return false;
    }

    public static String saveImageToGallery(Bitmap bmp) {
        // mkdir creates only the last folder level and its result is not checked; if the folder is
        // missing, opening the stream throws FileNotFoundException and the method returns null.
        File appDir = new File(Environment.getExternalStorageDirectory(), "ProjectStructure");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The folder and the name are joined with "/", giving "<external
        // storage>/ProjectStructure/<millis>.jpg".
        return appDir + "/" + fileName;
    }
}
