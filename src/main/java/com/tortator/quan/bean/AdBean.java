/*
 * Bmob-stored advertisement record: an image file, a flag for whether tapping it should jump
 * somewhere, and the URL to use.
 */
package com.tortator.quan.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class AdBean extends BmobObject{
    private BmobFile imgFile;
    private boolean isJump;
    private String url;

    public BmobFile getImgFile() {
        return imgFile;
    }

    public void setImgFile(BmobFile imgFile) {
        this.imgFile = imgFile;
    }

    /**
     * The boolean field is isJump, but the accessors are named isJump and setJump.
     */
    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
