/*
 * Lets the user place one image over the screen through WindowService and tune it with five
 * sliders. A single PicBean holds the current settings. Every slider move, built-in image choice
 * or picked photo changes that bean in place and resends the whole bean with type 1 in one shared
 * intent, so the service always receives full state rather than a change. Picking a photo runs
 * through a storage-permission check, then the photo picker, then onActivityResult. Built-in
 * images 3 to 7 depend on DataStore flags and otherwise open SettingUtil's pay dialog.
 */
package com.tortator.quan.activity.type;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.bean.PicBean;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.util.WindowSize;

import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * Acts as its own click and seek-bar listener, so onClick and onProgressChanged both dispatch on
 * the view id.
 */
public class ImageActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Ids sb_1 to sb_5 map to alpha, left, top, width and height, and onProgressChanged switches
     * on the same ids, so the two must stay in step.
     */
    @BindView(R.id.sb_1)
    SeekBar sb_alpha;

    @BindView(R.id.sb_2)
    SeekBar sb_left;

    @BindView(R.id.sb_3)
    SeekBar sb_top;

    @BindView(R.id.sb_4)
    SeekBar sb_width;

    @BindView(R.id.sb_5)
    SeekBar sb_height;

    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;          //选择图片

    @BindView(R.id.ll_close)
    LinearLayout ll_close;         //关闭窗口

    @BindView(R.id.ll_no)
    LinearLayout ll_no;

    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;

    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;

    @BindView(R.id.ll_type3)
    LinearLayout ll_type3;

    @BindView(R.id.ll_type4)
    LinearLayout ll_type4;

    @BindView(R.id.ll_type5)
    LinearLayout ll_type5;

    @BindView(R.id.ll_type6)
    LinearLayout ll_type6;

    @BindView(R.id.ll_type7)
    LinearLayout ll_type7;


    @BindView(R.id.tb_img)
    Toolbar tb_img;

    /**
     * The only copy of the overlay settings; every handler edits it in place and then sends it
     * whole.
     */
    private PicBean picBean;
    /**
     * Reused for every startService call; putExtra replaces the "type" and "bean" keys, so a
     * request with type 1001 still carries the last bean sent.
     */
    private Intent intent;
    private DataStore dataStore;

    /**
     * Request code that links the startActivityForResult call in toPhotoPicker to the check in
     * onActivityResult.
     */
    private static final int GET_PHOTO = 0x2;

    private SettingUtil settingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Binding must come after setContentView so the ids can be found in the inflated layout,
        // and before initData, which uses the bound fields.
        ButterKnife.bind(this);
        settingUtil = new SettingUtil(this);
        dataStore = new DataStore(this);
        initToolbar();
        initData();
    }

    private void initData() {
        picBean = new PicBean("", 30, 0, 0, WindowSize.width, WindowSize.height, false, R.drawable.icon);
        intent = new Intent(this, WindowService.class);
        // Position and size bars are capped at the WindowSize screen dimensions, so left and width
        // range from 0 to width and top and height from 0 to height.
        sb_left.setMax(WindowSize.width);
        sb_top.setMax(WindowSize.height);
        sb_width.setMax(WindowSize.width);
        sb_height.setMax(WindowSize.height);
        // Initial progress is set before the listeners are attached below, so filling in these
        // values never reaches onProgressChanged and does not start the service.
        sb_alpha.setProgress(picBean.getAlpha());
        sb_left.setProgress(picBean.getLeft());
        sb_top.setProgress(picBean.getTop());
        sb_width.setProgress(picBean.getWidth());
        sb_height.setProgress(picBean.getHeight());

        ll_pic.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ll_no.setOnClickListener(this);
        ll_type1.setOnClickListener(this);
        ll_type2.setOnClickListener(this);
        ll_type3.setOnClickListener(this);
        ll_type4.setOnClickListener(this);
        ll_type5.setOnClickListener(this);
        ll_type6.setOnClickListener(this);
        ll_type7.setOnClickListener(this);

        sb_left.setOnSeekBarChangeListener(this);
        sb_top.setOnSeekBarChangeListener(this);
        sb_width.setOnSeekBarChangeListener(this);
        sb_height.setOnSeekBarChangeListener(this);
        sb_alpha.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for the photo request; a cancelled picker or null data
        // leaves the bean and the overlay unchanged.
        if (resultCode == RESULT_OK && requestCode == GET_PHOTO
                && data != null) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            // The picker was limited to one photo, so only the first path is read; the boolean
            // setFile overload then marks the bean as file-based, the reverse of startImgService.
            picBean.setFile(photos.get(0));
            picBean.setFile(true);
            intent.putExtra("type", TypeNum.TYPE_IMG);
            intent.putExtra("bean", picBean);
            startService(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // When storage permission is missing it is requested with code 1, and the picker opens
            // later from onRequestPermissionsResult; otherwise the picker opens at once.
            case R.id.ll_pic:
                //判断是否有写存储卡的权限
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    toPhotoPicker();
                }
                break;
            case R.id.ll_close:
                // Sends type 1001 without touching the bean, which stays ready for the next
                // restartService.
                intent.putExtra("type", TypeNum.KILL_TYPE_IMG);
                startService(intent);
                break;
            case R.id.ll_no:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("警告");
                dialog.setMessage("如果是全屏墙纸，不建议设置为不透明，这样您将只能看到图片而看不到其他屏幕内容，会影响您的操作\n\n"+"如果不是全屏墙纸，您可以尝试开启不透明");
                // The positive button only dismisses the dialog; the change is applied only
                // through the negative button.
                dialog.setPositiveButton("取消", null);
                dialog.setNegativeButton("设置为不透明", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sb_alpha.setProgress(100);
                        picBean.setAlpha(100);
                        restartService();
                    }
                });
                dialog.show();
                break;
            case R.id.ll_type1:
                startImgService(R.drawable.type1);
                break;
            case R.id.ll_type2:
                startImgService(R.drawable.type2);
                break;
            case R.id.ll_type3:
                // Images 3 to 7 each check their own DataStore flag; when it is false the overlay
                // is left as it is and only the pay dialog is shown.
                if(dataStore.getPic_type3()){
                    startImgService(R.drawable.type3);
                }else{
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_type4:
                if(dataStore.getPic_type4()) {
                    startImgService(R.drawable.type4);
                }else{
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_type5:
                if(dataStore.getPic_type5()) {
                    startImgService(R.drawable.type5);
                }else{
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_type6:
                if(dataStore.getPic_type6()) {
                    startImgService(R.drawable.type6);
                }else{
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_type7:
                if(dataStore.getPic_type7()) {
                    startImgService(R.drawable.type7);
                }else{
                    settingUtil.showPayDialog();
                }
                break;
        }
    }

    /**
     * Switches the bean to a built-in drawable and clears the file flag so the bean is sent as
     * resource-based. A path stored by an earlier pick stays in the bean but is no longer marked
     * as in use.
     */
    private void startImgService(int resource){
        picBean.setImgResource(resource);
        picBean.setFile(false);
        restartService();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Case 1 matches the request code used in onClick. grantResults can be empty when the
        // request is interrupted, hence the length check before reading index 0.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                    toPhotoPicker();
                } else {
                    Toast.makeText(this, "“读取手机存储” 权限被拒绝，无法选择图片", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }

    }

    /**
     * The local intent hides the service intent field, so only the picker intent is launched here:
     * one photo, no camera, with the result returning under GET_PHOTO.
     */
    private void toPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(false);
        startActivityForResult(intent, GET_PHOTO);
    }


    /**
     * Runs for user drags and for programmatic setProgress alike, once per step, so a drag sends
     * many updates. Example: dragging sb_2 to 120 sets left to 120 and restarts with type 1.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_1:
                picBean.setAlpha(progress);
                restartService();
                break;
            case R.id.sb_2:
                picBean.setLeft(progress);
                restartService();
                break;
            case R.id.sb_3:
                picBean.setTop(progress);
                restartService();
                break;
            case R.id.sb_4:
                picBean.setWidth(progress);
                restartService();
                break;
            case R.id.sb_5:
                picBean.setHeight(progress);
                restartService();
                break;
        }

    }

    /**
     * Type is set again on every call because ll_close may have left 1001 in the shared intent;
     * startService on a running service delivers the intent again rather than creating a second
     * instance.
     */
    private void restartService(){
        intent.putExtra("type", TypeNum.TYPE_IMG);
        intent.putExtra("bean", picBean);
        startService(intent);
    }

    /**
     * Tracking callbacks are left empty because updates go out on every progress change, not when
     * the thumb is released.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Installs tb_img as the action bar with an up arrow and no title text; the null check skips
     * the setup if no support action bar is returned.
     */
    private void initToolbar() {
        setSupportActionBar(tb_img);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The up arrow finishes the activity; super is still called and its result is returned for
     * every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
