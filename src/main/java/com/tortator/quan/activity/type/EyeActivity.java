/*
 * Screen for the eye-care tint overlay. One EyeBean holds alpha and colour; the alpha slider and a
 * colour from ColorPickerActivity update it and send it to WindowService with type 3 on one reused
 * intent. The close row sends type 1003 on the same intent.
 */
package com.tortator.quan.activity.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tortator.quan.R;
import com.tortator.quan.bean.EyeBean;
import com.tortator.quan.colorpick.ColorPickerActivity;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;

/**
 * Handles its own slider and the two rows, and the picker's result, so all changes end in sendEye
 * or stopEyeService.
 */
public class EyeActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int GET_COLOR = 1;

    private Toolbar toolbar;
    private SeekBar sb_alpha;
    private ImageView iv_color;
    private LinearLayout ll_color;
    private LinearLayout ll_close;

    /**
     * Kept for the life of the screen, so each send carries the current alpha and colour together.
     */
    private EyeBean eyeBean;
    /**
     * Built once; sendEye and stopEyeService each overwrite its "type" extra before startService.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye);
        toolbar = findViewById(R.id.toolbar);
        // The alpha slider has the layout id sb_1.
        sb_alpha = findViewById(R.id.sb_1);
        iv_color = findViewById(R.id.iv_color);
        ll_color = findViewById(R.id.ll_color);
        ll_close = findViewById(R.id.ll_close);
        initToolbar();
        initView();
    }

    private void initView() {
        // 默认淡黄色，透明度 30
        eyeBean = new EyeBean();
        // Defaults are shown below before listeners attach, so nothing is sent until the user
        // acts.
        eyeBean.setAlpha(30);
        eyeBean.setColor(0xFFFFA000);
        intent = new Intent(this, WindowService.class);

        iv_color.setBackgroundColor(eyeBean.getColor());
        // Set before the listener is added, so this does not trigger sendEye.
        sb_alpha.setProgress(eyeBean.getAlpha());

        sb_alpha.setOnSeekBarChangeListener(this);
        ll_color.setOnClickListener(this);
        ll_close.setOnClickListener(this);
    }

    private void initToolbar() {
        toolbar.setTitle("全局护眼模式");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both updaters, the slider and the picker result, change eyeBean first and then call this.
     */
    private void sendEye() {
        intent.putExtra("type", TypeNum.TYPE_EYE);
        intent.putExtra("bean", eyeBean);
        startService(intent);
    }

    //停止服务
    private void stopEyeService() {
        intent.putExtra("type", TypeNum.KILL_TYPE_EYE);
        startService(intent);
    }

    @Override
    public void onClick(View view) {
        // ll_close stops the tint; ll_color opens the picker and waits for its result.
        switch (view.getId()) {
            case R.id.ll_close:
                stopEyeService();
                break;
            case R.id.ll_color:
                Intent in = new Intent(this, ColorPickerActivity.class);
                startActivityForResult(in, GET_COLOR);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's up arrow finishes without a result, giving RESULT_CANCELED and no data, so
        // this check also keeps data from being read when it is null.
        if (requestCode == GET_COLOR && resultCode == Activity.RESULT_OK) {
            // Falls back to the current colour if the extra is missing.
            int color = data.getIntExtra("color", eyeBean.getColor());
            iv_color.setBackgroundColor(color);
            eyeBean.setColor(color);
            sendEye();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so every change, each drag step included, sends the bean again.
        eyeBean.setAlpha(progress);
        sendEye();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
