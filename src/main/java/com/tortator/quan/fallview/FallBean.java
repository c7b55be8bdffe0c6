/*
 * Serializable settings for the falling-image overlay, which WindowService passes to
 * updateFallView for TYPE_FALL. Besides alpha, size, speed and count, it carries an image resource
 * id, a file path and the define flag. The no-argument constructor leaves the numbers at zero,
 * define false and file null until the setters run.
 */
package com.tortator.quan.fallview;

import java.io.Serializable;

public class FallBean implements Serializable {

    private int alpha;
    private int size;
    private int speed;
    private int count;
    private boolean define;
    private int img;
    private String file;

    public FallBean() {
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDefine() {
        return define;
    }

    public void setDefine(boolean define) {
        this.define = define;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
