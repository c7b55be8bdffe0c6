/*
 * Serializable holder for four int settings (alpha, speed, count and color), with a getter and a
 * setter for each.
 */
package com.tortator.quan.snowview;

import java.io.Serializable;

public class SnowBean implements Serializable {

    private int alpha;
    private int speed;
    private int count;
    private int color;

    /**
     * Assigns nothing, so each field stays 0 until its setter runs.
     */
    public SnowBean() {
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
