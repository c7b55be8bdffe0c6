/*
 * Lists the installed packages that have a launch intent, turning each into a MyAppBean with its
 * label, package name and icon from the PackageManager given.
 */
package com.tortator.quan.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tortator.quan.bean.MyAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取本机已安装、可以从桌面启动的应用
 */
public class ApkTool {

    public static List<MyAppBean> scanLocalInstallAppList(PackageManager packageManager) {
        List<MyAppBean> list = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            // Packages with no launcher entry are skipped.
            if (packageManager.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            ApplicationInfo app = info.applicationInfo;
            MyAppBean bean = new MyAppBean();
            // The id is the bean's position in the result, so ids run from 0 to size - 1 with no
            // gaps.
            bean.setId(list.size());
            bean.setAppName(app.loadLabel(packageManager).toString());
            bean.setPackageName(info.packageName);
            bean.setImage(app.loadIcon(packageManager));
            list.add(bean);
        }
        return list;
    }
}
