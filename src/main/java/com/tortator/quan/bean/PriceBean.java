/*
 * Bmob-stored record that carries a single price as a double.
 */
package com.tortator.quan.bean;

import cn.bmob.v3.BmobObject;

public class PriceBean extends BmobObject{
    double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
