/*
 * Holds a text label paired with a Float ratio, plus a position index that callers assign
 * separately.
 */
package com.dalreno.tule.entity.ImageEntity;

public class RatioItem {
    /**
     * The constructor leaves index at its default of 0 until setIndex is called; ratio is boxed
     * and may be null.
     */
    public RatioItem(String text, Float ratio) {
        this.text = text;
        this.ratio = ratio;
    }

    private int index;
    private String text;
    private Float ratio;

    public int getIndex() {
        return index;
    }

    public Float getRatio() {
        return ratio;
    }

    public String getText() {
        return text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }

    public void setText(String text) {
        this.text = text;
    }
}
