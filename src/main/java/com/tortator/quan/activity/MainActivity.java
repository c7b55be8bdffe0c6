/*
 * Main screen holding two fragments in one container and showing one of them at a time, switched
 * by two bottom buttons. Every create stores the screen's pixel size in WindowSize's static fields
 * for other classes. On a fresh start both fragments are added with settings hidden and an update
 * check runs; on recreation the existing fragments are looked up by tag instead.
 */
package com.tortator.quan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.tortator.quan.R;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.WindowSize;

/**
 * 主页面：悬浮功能页和设置页，底部两个按钮切换
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Fragment contentFragment;
    private Fragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Refreshed on every create, so a rotation stores the new width and height.
        WindowSize.width = metrics.widthPixels;
        WindowSize.height = metrics.heightPixels;

        findViewById(R.id.bt_content).setOnClickListener(this);
        findViewById(R.id.bt_setting).setOnClickListener(this);
        // After recreation the FragmentManager has already restored both fragments and their
        // hidden state; adding new ones would stack duplicates. The return also skips the update
        // check.
        if (savedInstanceState != null) {
            //重建时用FragmentManager恢复的两个页面
            contentFragment = getSupportFragmentManager().findFragmentByTag("content");
            settingsFragment = getSupportFragmentManager().findFragmentByTag("settings");
            return;
        }
        contentFragment = new ContentFragment();
        settingsFragment = new SettingsFragment();
        // Both are added up front and toggled with show and hide, so neither is rebuilt when
        // switching.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, contentFragment, "content")
                .add(R.id.fl_main, settingsFragment, "settings")
                .hide(settingsFragment)
                .commit();

        new SettingUtil(this).selfUpdate();
    }

    @Override
    public void onClick(View v) {
        // Any click that is not bt_content shows the settings page.
        boolean content = v.getId() == R.id.bt_content;
        getSupportFragmentManager().beginTransaction()
                .show(content ? contentFragment : settingsFragment)
                .hide(content ? settingsFragment : contentFragment)
                .commit();
    }
}
