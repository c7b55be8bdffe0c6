/*
 * Serializable value object for one overlay image: its alpha, left and top position, width and
 * height, a file path, an isFile flag and an image resource id. The constructor fills all eight
 * fields, and getters and setters read or change them one by one with no checks, so any int or a
 * null path is kept as given.
 */
package com.tortator.quan.gifview;

import java.io.Serializable;

public class GifBean implements Serializable {

    private int alpha;
    private int left;
    private int top;
    private int width;
    private int height;
    private String file;
    /**
     * Read through isFile() and written through the boolean overload of setFile, not a setIsFile
     * method.
     */
    private boolean isFile;
    private int imgResource;

    /**
     * The arguments go in the same order as the fields, so alpha comes first and imgResource last.
     */
    public GifBean(int alpha, int left, int top, int width, int height, String file, boolean isFile, int imgResource) {
        this.alpha = alpha;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.file = file;
        this.isFile = isFile;
        this.imgResource = imgResource;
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
     * Overloads setFile(String): passing a boolean changes only the isFile flag and leaves the
     * path as it was.
     */
    public void setFile(boolean isFile) {
        this.isFile = isFile;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }
}
