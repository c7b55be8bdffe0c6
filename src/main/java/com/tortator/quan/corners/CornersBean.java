/*
 * Serializable settings for the round-corner overlay. WindowService casts the "bean" extra to this
 * class for TYPE_CORNERS, and the corners test reads its color back from the shown window's tag.
 */
package com.tortator.quan.corners;

import java.io.Serializable;

public class CornersBean implements Serializable {

    private int radius;
    private int alpha;
    private int color;

    public CornersBean() {
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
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
