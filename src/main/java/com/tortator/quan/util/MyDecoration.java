/*
 * A list divider that hands its context and orientation straight to DividerItemDecoration.
 */
package com.tortator.quan.util;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表的分割线，orientation 为 VERTICAL（竖直列表）时画在行与行之间
 */
public class MyDecoration extends DividerItemDecoration {

    public MyDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
