/*
 * Bmob table row of activation codes; only active has a getter, and only active and userName can
 * be set.
 */
package com.tortator.quan.bean;

import cn.bmob.v3.BmobObject;

/**
 * 激活码
 */
public class NewCodeBean extends BmobObject {

    private String code;
    private String appName;
    private boolean active;
    private String userName;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
