/*
 * Bmob update-info row; its fields are read-only here, and appTag has no accessor.
 */
package com.tortator.quan.bean;

import cn.bmob.v3.BmobObject;

/**
 * 版本更新信息
 */
public class NewUpdateBean extends BmobObject {

    private String appTag;
    private String version;
    private String content;
    private String fileUrl;
    private boolean must;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public boolean isMust() {
        return must;
    }
}
