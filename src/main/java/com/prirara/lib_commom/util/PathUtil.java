package com.prirara.lib_commom.util;

public class PathUtil {

    public static String imgPath(String path){
        if (!path.contains("http://") && !path.contains("https://")) {
            path = "http://" + path;
        }
        return path;
    }

    public static String httpPath(String path){
        if (!path.contains("http://") && !path.contains("https://")) {
            path = "http://" + path;
        }
        return path;
    }

    public static String urlPath(String path){
        if (!path.contains("http://") && !path.contains("https://")) {
            path = "http://" + path;
        }
        return path;
    }
}
