/*
 * Bmob-stored configuration record holding an app name, two switches (canQuery, canPay),
 * payment-related text fields (payInfo, order, paySite) and a qq string, each exposed through
 * plain getters and setters.
 */
package com.tortator.quan.bean;

import cn.bmob.v3.BmobObject;

public class ConfigBean extends BmobObject {

    private String appName;
    private boolean canQuery;
    private String payInfo;
    private String order;
    private String paySite;
    private boolean canPay;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Declared after its accessors; field order has no effect on Java access, so moving it changes
     * nothing.
     */
    private String qq;


    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isCanQuery() {
        return canQuery;
    }

    public void setCanQuery(boolean canQuery) {
        this.canQuery = canQuery;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPaySite() {
        return paySite;
    }

    public void setPaySite(String paySite) {
        this.paySite = paySite;
    }

    public boolean isCanPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }
}
