/*
 * Lets the user tune a snow overlay and sends every change to WindowService. One SnowBean carries
 * alpha, speed, count and color. Seek bars and color buttons change it and then resend it with
 * type 6 on one reused Intent, so the service always gets the full state. Custom colors come back
 * from ColorPickerActivity through onActivityResult. One color option depends on a DataStore flag,
 * and the close button sends type 1006 on the same Intent.
 */
package com.tortator.quan.snowview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.colorpick.ColorPickerActivity;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;

public class SnowActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.sb_0)
    SeekBar sb_alpha;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.ll_colors)
    LinearLayout ll_colors;
    @BindView(R.id.ll_white)
    LinearLayout ll_white;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_1)
    SeekBar sb_speed;
    @BindView(R.id.sb_2)
    SeekBar sb_count;
    /**
     * Request code that ties the ColorPickerActivity result to onActivityResult.
     */
    private static final int GET_COLOR = 1;
    /**
     * Created once and holds type 6 from the start. Later putExtra calls overwrite "type" and
     * "bean" in place, which is why every send path sets type 6 again after a close may have
     * changed it to 1006.
     */
    private Intent intent;
    private SnowBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snow);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView() {
        intent = new Intent(this, WindowService.class);
        intent.putExtra("type", TypeNum.TYPE_SNOW);
        // Defaults are alpha 100, count 10, speed 50 and white.
        bean = new SnowBean();
        bean.setAlpha(100);
        bean.setCount(10);
        bean.setSpeed(50);
        bean.setColor(Color.WHITE);
        // Progress is set before the listeners are attached, so nothing is sent at launch. The
        // count bar shows count 10 as progress 8, since onProgressChanged stores progress plus 2.
        sb_speed.setProgress(bean.getSpeed());
        sb_alpha.setProgress(bean.getAlpha());
        sb_count.setProgress(bean.getCount() - 2);

        sb_count.setOnSeekBarChangeListener(this);
        sb_alpha.setOnSeekBarChangeListener(this);
        sb_speed.setOnSeekBarChangeListener(this);
        ll_white.setOnClickListener(this);
        ll_colors.setOnClickListener(this);
        ll_select.setOnClickListener(this);
        ll_close.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);//不显示title
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void stopSnowService() {
        intent.putExtra("type", TypeNum.KILL_TYPE_SNOW);
        startService(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                stopSnowService();
                break;
            case R.id.ll_colors:
                DataStore dataStore = new DataStore(this);
                // When the stored flag is true, the color is set to 0 and sent. Otherwise the pay
                // dialog appears and the bean is not changed.
                if (dataStore.getSnow_colors()) {
                    bean.setColor(0);
                    intent.putExtra("type", TypeNum.TYPE_SNOW);
                    intent.putExtra("bean", bean);
                    startService(intent);
                } else {
                    SettingUtil settingUtil = new SettingUtil(this);
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_select:
                // Only opens the picker; nothing is sent until a color comes back.
                Intent in = new Intent(this, ColorPickerActivity.class);
                startActivityForResult(in, GET_COLOR);
                break;
            case R.id.ll_white:
                bean.setColor(Color.WHITE);
                intent.putExtra("type", TypeNum.TYPE_SNOW);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored. A missing "color" extra falls
        // back to Color.BLACK.
        if (requestCode == GET_COLOR && resultCode == RESULT_OK) {
            int color = data.getIntExtra("color", Color.BLACK);
            bean.setColor(color);
            intent.putExtra("type", TypeNum.TYPE_SNOW);
            intent.putExtra("bean", bean);
            startService(intent);

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_0:
                bean.setAlpha(progress);
                intent.putExtra("type", TypeNum.TYPE_SNOW);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
            case R.id.sb_1:
                bean.setSpeed(progress);
                intent.putExtra("type", TypeNum.TYPE_SNOW);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
            case R.id.sb_2:
                // The offset of 2 keeps count at 2 or more when the bar is at 0. For example,
                // progress 8 gives count 10.
                bean.setCount(progress + 2);
                intent.putExtra("type", TypeNum.TYPE_SNOW);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
