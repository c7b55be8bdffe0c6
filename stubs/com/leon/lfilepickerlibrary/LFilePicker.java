/*
 * Stand-in for LFilePicker's builder (com.leon.lfilepickerlibrary), written for this project:
 * collects the options and starts LFilePickerActivity for a result.
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {
    private Activity activity;
    private String title = "选择文件";
    private int requestCode;
    private int maxNum = 1;
    private String[] fileFilter = new String[0];

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    /**
     * With no activity set this fails with a NullPointerException, where LFilePicker throws a
     * RuntimeException asking for withActivity or withFragment.
     */
    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class);
        intent.putExtra(LFilePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(LFilePickerActivity.EXTRA_MAX_NUM, maxNum);
        intent.putExtra(LFilePickerActivity.EXTRA_FILTER, fileFilter);
        activity.startActivityForResult(intent, requestCode);
    }
}
