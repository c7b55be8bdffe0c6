/*
 * A message or ad record built on Bmob's BmobObject, exposing title, content, a jump flag and its
 * URL through getters only.
 */
package com.tortator.quan.util;

import cn.bmob.v3.BmobObject;

/**
 * 启动时的消息或广告
 */
public class MsgBean extends BmobObject {

    boolean isAd;
    private String title;
    private String content;
    private boolean jump;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isJump() {
        return jump;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
