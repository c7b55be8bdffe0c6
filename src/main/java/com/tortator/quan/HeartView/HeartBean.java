/*
 * Serializable holder of the heart overlay's three ints, so it can travel in an Intent as the
 * "bean" extra; it does no range checks of its own.
 */
package com.tortator.quan.HeartView;

import java.io.Serializable;

public class HeartBean implements Serializable {

    private int alpha;
    private int speed;
    private int duration;

    public HeartBean() {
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
