/*
 * Signs a user in or up through BmobUser before showing the main screen. Both buttons build the
 * same MyUser from the two fields and share one SaveListener; only the call, login or signUp,
 * differs. On success an account with the SVIP flag turns on all-free settings on this device,
 * then MainActivity opens and this screen closes; on failure the server's message is shown.
 */
package com.tortator.quan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.tortator.quan.R;
import com.tortator.quan.bean.MyUser;
import com.tortator.quan.util.SettingUtil;

/**
 * 登录、注册；已登录的用户直接进入主页面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_username;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return stops the layout from being set up for a screen that is already finishing.
        if (BmobUser.getCurrentUser(MyUser.class) != null) {
            toMain();
            return;
        }
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("登录");
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String username = et_username.getText().toString();
        String password = et_password.getText().toString();
        // Only fully empty fields are refused; spaces pass through to the server.
        if (username.equals("") || password.equals("")) {
            Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUser user = new MyUser();
        user.setUsername(username);
        user.setPassword(password);
        // Called back with the signed-in user on success or with the exception on failure.
        SaveListener<MyUser> listener = new SaveListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
                if (e == null) {
                    //SVIP跟随账号
                    if (myUser.isAll())
                        new SettingUtil(LoginActivity.this).setAllFree();
                    // Reached only when e is null, after the SVIP setting is written.
                    toMain();
                } else {
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Any click that is not bt_login is treated as register; only these two buttons have this
        // listener.
        if (v.getId() == R.id.bt_login) {
            user.login(listener);
        } else {
            user.signUp(listener);
        }
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps Back from returning to the login form.
        finish();
    }
}
