/*
 * Serializable settings for the video overlay, cast from the "bean" extra for TYPE_VIDEO. It holds
 * alpha, left, top, width, height, voice, a file path and the isFile flag. The constructor sets
 * every field.
 */
package com.tortator.quan.videoview;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private int alpha;
    private int left;
    private int top;
    private int width;
    private int height;
    private int voice;
    private String file;
    private boolean isFile;

    /**
     * The video test sends left 10, top 20, width 300, height 400 and alpha 50, and expects a
     * window with exactly that place and size at alpha 0.5.
     */
    public VideoBean(int alpha, int left, int top, int width, int height, int voice, String file, boolean isFile) {
        this.alpha = alpha;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.voice = voice;
        this.file = file;
        this.isFile = isFile;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isFile() {
        return isFile;
    }

    /**
     * setFile is overloaded: a String argument sets the path and a boolean argument sets isFile.
     * The argument's type decides which field changes.
     */
    public void setFile(boolean isFile) {
        this.isFile = isFile;
    }
}
