/*
 * One installed app of the block list: its id (position in the scanned list), name, package and icon.
 */
package com.tortator.quan.bean;

import android.graphics.drawable.Drawable;

public class MyAppBean {
    private int id;
    private String appName;
    private String packageName;
    private Drawable image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
