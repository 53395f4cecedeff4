/*
 * Groups a cover path with a list of further paths. The list starts empty, so getPathList returns
 * non-null unless setPathList was given null.
 */
package com.dalreno.tule.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

public class StickerTestBean {
    private String coverPath;
    private List<String> pathList = new ArrayList<>();

    public String getCoverPath() {
        return coverPath;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }
}
