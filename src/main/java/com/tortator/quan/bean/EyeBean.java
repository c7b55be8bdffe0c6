/*
 * Serializable alpha and ARGB colour pair that EyeActivity puts in an Intent as the "bean" extra;
 * values are stored as given.
 */
package com.tortator.quan.bean;

import java.io.Serializable;

public class EyeBean implements Serializable {

    private int alpha;
    private int color;

    public EyeBean() {
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
