/*
 * Serializable text overlay with alpha, left and top position, size, text and colour. There is no
 * no-arg constructor, so every bean starts with all six values given; the setters change them
 * later without checks.
 */
package com.tortator.quan.bean;

import java.io.Serializable;

public class TextBean implements Serializable {

    private int alpha;
    private int left;
    private int top;
    private int size;
    private String text;
    private int color;

    /**
     * Stores all values as passed; the text may be null.
     */
    public TextBean(int alpha, int left, int top, int size, String text, int color) {
        this.alpha = alpha;
        this.left = left;
        this.top = top;
        this.size = size;
        this.text = text;
        this.color = color;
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

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
