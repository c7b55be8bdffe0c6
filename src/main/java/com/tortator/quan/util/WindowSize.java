/*
 * Screen size kept in static fields, zero until they are assigned.
 */
package com.tortator.quan.util;

/**
 * 屏幕尺寸，主页面启动时写入，各悬浮设置页面用来限定位置和大小的范围
 */
public class WindowSize {
    public static int width;
    public static int height;
}
