/*
 * BmobUser subclass adding three account fields; only all has a getter, read after login to grant
 * SVIP.
 */
package com.tortator.quan.bean;

import cn.bmob.v3.BmobUser;

import java.util.List;

/**
 * 用户：all 为 SVIP，pays 为已购买的项目
 */
public class MyUser extends BmobUser {

    private boolean all;
    private boolean back;
    private List<String> pays;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setBack(boolean back) {
        this.back = back;
    }
}
