/*
 * Serializable pair of a package name and an app name, so instances can be stored or passed in
 * serialized form.
 */
package com.tortator.quan.bean;

import java.io.Serializable;

public class NoIconAppBean implements Serializable {
    private String packageName;
    /**
     * The field starts with a capital letter, but its accessors still use the usual getAppName and
     * setAppName names.
     */
    private String AppName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }


}
