/*
 * Shows a settings screen whose rows each start one action when tapped, such as stopping the
 * floating-window service, opening the block list after a usage-access check, setting a white
 * wallpaper, launching a payment app from a parsed intent URI, or passing help, group, update,
 * profile and quit actions to SettingUtil. The layout is inflated, bound and wired once, then
 * cached in view, so initView runs only on the first onCreateView. One onClick dispatches on view
 * id. hasPermission is checked there and again in onActivityResult when the usage-access screen
 * returns. The kinds switch stores its state through DataStore only once a share flag is set.
 */
package com.tortator.quan.activity;

import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.WindowService;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * 设置页面的Fragment
 */

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code of the usage-access settings screen's launch, matched in onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    /**
     * Each view field below is filled by the binding class from the layout id of the same name,
     * and stays null until ButterKnife.bind runs.
     */
    @BindView(R.id.ll_pingbi)
    LinearLayout ll_pingbi;
    @BindView(R.id.ll_white)
    LinearLayout ll_white;
    @BindView(R.id.ll_help)
    LinearLayout ll_help;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.bt_logout)
    Button bt_logout;

    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.ll_kinds)
    LinearLayout ll_kinds;
    @BindView(R.id.sw_kinds)
    Switch sw_kinds;


    /**
     * Created in initView and used by several onClick cases, so those clicks depend on initView
     * having run first.
     */
    private SettingUtil settingUtil;
    /**
     * Cached root view, so later onCreateView calls hand back the same tree with its bindings and
     * listeners already in place.
     */
    private View view;
    private Context mContext;


    //支付宝支付的相关变量
    private String zhifubap = "YOUR_ALIPAY_QR_CODE";//支付宝的二维码区分互不相同
    /**
     * Field initializers run in textual order, so zhifubap must stay declared above this line or
     * its value would be null when this string is built.
     */
    private final String intentFullUrl = "intent://platformapi/startapp?saId=10000007&" +
            "clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F"+zhifubap+
            "%3F_s" + "%3Dweb-other&_t=1472443966571#Intent;" +
            "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
    // "com.eg.android.AlipayGphone"即支付宝的包名


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and wires listeners; every later call skips straight
        // to returning the cached view.
        if (view == null) {
            mContext = getActivity();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_setting, container, false);
            // Binding must come before initView, because initView calls setOnClickListener on the
            // bound fields.
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        mContext = getActivity();
        // settingUtil is built from the host activity, and the help, group, more, update, profile
        // and quit rows all go through it.
        settingUtil = new SettingUtil(mContext);

        ll_pingbi.setOnClickListener(this);
        ll_white.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        ll_update.setOnClickListener(this);
        ll_my.setOnClickListener(this);
        bt_logout.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ll_kinds.setOnClickListener(this);
        // Fires for taps on the switch and for every setChecked call, including the one made by
        // the ll_kinds row and the reset below.
        sw_kinds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataStore dataStore=new DataStore(mContext);
                // The kinds setting is written only after the share flag is set. Otherwise the
                // switch is turned back off, nothing is stored and a share prompt is shown instead.
                if(dataStore.getShared()){
                    // The floating-window service is stopped before the new kinds value is stored.
                    Intent intent=new Intent(mContext,WindowService.class);
                    mContext.stopService(intent);
                    dataStore.setKinds(isChecked);
                }else if (isChecked) {
                    // This setChecked(false) calls the listener again with isChecked false, and
                    // with the share flag still unset that call does nothing, so it cannot loop.
                    buttonView.setChecked(false);
                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                    builder.setTitle("分享内容");
                    builder.setMessage("分享内容之后，即可以解锁该功能");
                    builder.setPositiveButton("分享", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the share page with the key "kind"; the share flag itself is
                            // not set here.
                            new SettingUtil(mContext).toWebPageShare("kind");
                        }
                    });
                    builder.setNegativeButton("取消",null);
                    builder.show();
                }
            }
        });

    }



    @Override
    public void onClick(View v) {
        // Any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.ll_pingbi://屏蔽相关
                // With usage access granted, the service is stopped and the list opens at once.
                // Without it, a dialog offers the settings screen or opening the list anyway.
                if (hasPermission()) {
                    //停止弹窗
                    mContext.stopService(new Intent(mContext, WindowService.class));
                    //跳转到展示屏蔽列表的页面
                    Intent toListIntent = new Intent(mContext, AppTestActivity.class);
                    startActivity(toListIntent);
                } else {
                    toast("没有开启权限，请设置权限为--开启");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("权限开启");
                    builder.setMessage("能前去开启权限的一定要开启权限才能使用哦！\n能前去开启权限的" +
                            "一定要开启权限才能使用哦！\n对话框是给不能开启权限的人使用的，有的机型无法开启权限，" +
                            "你可以不开启进去试试，但不保证一定有效果哦，");

                    builder.setPositiveButton("前去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Started for a result so onActivityResult can check access again when
                            // the user comes back.
                            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
                        }
                    });
                    // Takes the same steps as the granted path without checking access.
                    builder.setNeutralButton("无法开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //停止弹窗
                            mContext.stopService(new Intent(mContext, WindowService.class));
                            //跳转到展示屏蔽列表的页面
                            Intent toListIntent = new Intent(mContext, AppTestActivity.class);
                            startActivity(toListIntent);
                        }
                    });
                    // The dialog has no negative button and cannot be cancelled, so the user must
                    // pick one of its two buttons to close it.
                    builder.setCancelable(false);
                    builder.create().show();
                }
                break;

            case R.id.ll_white://换壁纸为空白
                setWhitePhoto();
                break;

            case R.id.ll_help://使用帮助页面
                settingUtil.use();
                break;

            case R.id.ll_close://关闭弹窗
                Intent intent = new Intent(mContext, WindowService.class);
                mContext.stopService(intent);
                break;
            case R.id.ll_qq:
                settingUtil.joinQQGroup();
                break;
            case R.id.ll_pay:
                toPay();
                break;
            case R.id.ll_more:
                settingUtil.more();
                break;
            case R.id.ll_update:
                settingUtil.checkUpdate();
                break;
            case R.id.ll_my:
                settingUtil.my();
                break;
            case R.id.bt_logout:
                settingUtil.quit();
                break;
            case R.id.ll_kinds:
                // Flips the switch so its listener does the work, which makes tapping the row the
                // same as tapping the switch.
                sw_kinds.setChecked(!sw_kinds.isChecked());
                break;
        }
    }



    /**
     * 跳转到支付宝的方法
     */
    private void toPay(){
        Intent intent=null;
        try {
            // URI_INTENT_SCHEME reads the "#Intent;...;end" part of the string as the intent's
            // scheme and target package.
            intent = Intent.parseUri(intentFullUrl , Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity( intent );
    }



    /**
     * 换成白色壁纸的方法
     */
    private void setWhitePhoto() {
        // The cast needs R.drawable.white to be a bitmap resource; any other drawable type would
        // throw ClassCastException.
        BitmapDrawable bmpDraw = (BitmapDrawable) getResources().getDrawable(R.drawable.white);
        Bitmap bmp = bmpDraw.getBitmap();
        try {
            WallpaperManager mWallManager = WallpaperManager.getInstance(mContext);
            // Replaces the system wallpaper. An IOException from this call shows the failure toast
            // instead of the success one.
            mWallManager.setBitmap(bmp);
            Toast.makeText(mContext, "设置白色壁纸成功！", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(mContext, "设置白色壁纸失败了！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * 使用PackageUses统计判断是否有开启使用统计权限
     */
    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager) mContext
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = AppOpsManager.MODE_ALLOWED;
        // Before Lollipop the op is not checked and mode stays MODE_ALLOWED, so older devices are
        // treated as having usage access.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // checkOpNoThrow returns a mode instead of throwing when the op cannot be checked.
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), mContext.getPackageName());
        }
        // Any mode other than MODE_ALLOWED counts as no access, for example MODE_DEFAULT or
        // MODE_IGNORED.
        return (mode == AppOpsManager.MODE_ALLOWED);
    }




    //以下为权限判断相关
    private void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the usage-access screen without granting it only says so; the block-list
        // row offers that screen again.
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS) {
            // Only the access state is checked again; resultCode and data are not read.
            if (!hasPermission()) {
                Toast.makeText(mContext, "没有开启权限，请设置为--开启", Toast.LENGTH_SHORT).show();
            }
        }
    }




}
