/*
 * Serializable set of layout and animation ints plus an int array, so it can travel as an Intent
 * extra. Values are stored as given, with no checks or defaults beyond zero and null.
 */
package com.tortator.quan.bean;

import java.io.Serializable;

public class FvBean implements Serializable {

    private int alpha;
    private int left;
    private int top;
    private int height;
    private int duration;
    private int size;
    private int tag;
    /**
     * Held and returned by reference, so changing the array the getter returns also changes this
     * bean.
     */
    private int[] pngs;

    public FvBean() {
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int[] getPngs() {
        return pngs;
    }

    public void setPngs(int[] pngs) {
        this.pngs = pngs;
    }
}
