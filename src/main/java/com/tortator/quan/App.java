/*
 * Initializes the Bmob SDK once per application process, before any activity or fragment uses
 * BmobUser.
 */
package com.tortator.quan;

import android.app.Application;

import cn.bmob.v3.Bmob;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Bmob.initialize(this, "YOUR_BMOB_APP_ID", "bmob");
    }
}
