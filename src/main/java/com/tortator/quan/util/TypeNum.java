/*
 * Integer codes for ten content kinds, 1 through 10, each paired with a KILL_ code equal to 1000
 * plus it, for example KILL_TYPE_GIF = 1000 + 8 = 1008.
 */
package com.tortator.quan.util;

public class TypeNum {
public static int TYPE_IMG = 1;
public static int TYPE_TEXT = 2;
public static int TYPE_EYE = 3;
public static int TYPE_TAN = 4;
public static int TYPE_FALL = 5;
public static int TYPE_SNOW = 6;
public static int TYPE_HEART = 7;
public static int TYPE_GIF = 8;
public static int TYPE_VIDEO = 9;
public static int TYPE_CORNERS = 10;

/**
 * Fields are static but not final, so these sums are fixed at class initialization.
 */
public static int KILL_TYPE_IMG = 1000+TYPE_IMG;
public static int KILL_TYPE_TEXT = 1000+TYPE_TEXT;
public static int KILL_TYPE_EYE = 1000+TYPE_EYE;
public static int KILL_TYPE_TAN = 1000+TYPE_TAN;
public static int KILL_TYPE_FALL = 1000+TYPE_FALL;
public static int KILL_TYPE_SNOW = 1000+TYPE_SNOW;
public static int KILL_TYPE_HEART = 1000+TYPE_HEART;
public static int KILL_TYPE_GIF = 1000+TYPE_GIF;
public static int KILL_TYPE_VIDEO = 1000+TYPE_VIDEO;
public static int KILL_TYPE_CORNERS = 1000+TYPE_CORNERS;
}
