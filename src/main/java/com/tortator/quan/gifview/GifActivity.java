/*
 * Lets the user set up a GIF overlay and sends every change to WindowService. One GifBean holds
 * alpha, position, size and the image source. Each seek bar move or button tap changes that bean
 * and then sends the whole bean with type 8 on one reused Intent, so the service always receives
 * the full current state rather than a single change. The close path sends type 1008 on the same
 * Intent. The select path opens a file picker, and the chosen .gif path comes back through
 * onActivityResult.
 */
package com.tortator.quan.gifview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.util.WindowSize;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

public class GifActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;
    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;
    /**
     * Request code that onActivityResult matches to recognise the file picker's reply.
     */
    private static final int GET_PHOTO = 2;
    /**
     * Created once in initView and reused for every send. putExtra replaces earlier values under
     * the same key, so a "bean" extra stays attached even when only the type is changed.
     */
    private Intent intent;
    /**
     * Starts at alpha 40, origin 0,0, the full WindowSize width and height, no file and gif1.
     * Every listener changes this same object before it is sent.
     */
    private GifBean gifBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        // Binding must come before initToolbar and initView, because both read the bound views.
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView() {
        intent = new Intent(this, WindowService.class);
        gifBean = new GifBean(40, 0, 0, WindowSize.width, WindowSize.height, "", false, R.drawable.gif1);
        // Left and width are capped at the screen width, and top and height at the screen height.
        // For example, on a screen 1080 wide, left runs from 0 to 1080. The alpha bar keeps the
        // max set in its layout.
        sb_left.setMax(WindowSize.width);
        sb_top.setMax(WindowSize.height);
        sb_width.setMax(WindowSize.width);
        sb_height.setMax(WindowSize.height);
        // Progress is set before the listeners below are attached, so these starting values do not
        // reach onProgressChanged and nothing is sent at startup.
        sb_alpha.setProgress(gifBean.getAlpha());
        sb_left.setProgress(gifBean.getLeft());
        sb_top.setProgress(gifBean.getTop());
        sb_width.setProgress(gifBean.getWidth());
        sb_height.setProgress(gifBean.getHeight());

        ll_select.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ll_type1.setOnClickListener(this);
        ll_type2.setOnClickListener(this);
        sb_left.setOnSeekBarChangeListener(this);
        sb_top.setOnSeekBarChangeListener(this);
        sb_width.setOnSeekBarChangeListener(this);
        sb_height.setOnSeekBarChangeListener(this);
        sb_alpha.setOnSeekBarChangeListener(this);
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
            // The toolbar's up arrow closes the activity, and the call still goes on to the
            // superclass.
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void stopGifService() {
        // Only the type changes here; any bean extra stored earlier is still sent along with it.
        intent.putExtra("type", TypeNum.KILL_TYPE_GIF);
        startService(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                stopGifService();
                break;
            case R.id.ll_select:
                // Type 1008 is sent before the flag check, so tapping select always sends it,
                // whether or not the picker opens.
                stopGifService();
                DataStore dataStore = new DataStore(this);
                // The picker depends on a flag stored in DataStore. When the flag is false, a pay
                // dialog is shown instead and the bean is left unchanged.
                if (dataStore.getGif_define()) {
                    // Allows exactly one file ending in .gif. The result arrives in
                    // onActivityResult under GET_PHOTO.
                    new LFilePicker()
                            .withMaxNum(1)
                            .withActivity(this)
                            .withTitle("选择动态图片-xxx.gif")
                            .withRequestCode(GET_PHOTO)
                            .withFileFilter(new String[]{".gif"}).start();
                } else {
                    SettingUtil settingUtil = new SettingUtil(this);
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_type1:
                // Choosing a bundled drawable clears the file flag so the bean uses the resource.
                // Alpha, position and size keep their current slider values.
                gifBean.setFile(false);
                gifBean.setImgResource(R.drawable.gif1);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
                startService(intent);
                break;
            case R.id.ll_type2:
                gifBean.setFile(false);
                gifBean.setImgResource(R.drawable.gif2);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
                startService(intent);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_1:
                gifBean.setAlpha(progress);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
                startService(intent);
                break;
            case R.id.sb_2:
                gifBean.setLeft(progress);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
                startService(intent);
                break;
            case R.id.sb_3:
                gifBean.setTop(progress);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
                startService(intent);
                break;
            case R.id.sb_4:
                gifBean.setWidth(progress);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
                startService(intent);
                break;
            case R.id.sb_5:
                gifBean.setHeight(progress);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled pick leaves the bean as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == GET_PHOTO) {
                // Takes the first path in the returned list. The picker was limited to a single
                // choice by withMaxNum(1).
                List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
                String file = list.get(0);
                // The boolean setFile marks the bean as file-backed, and the String setFile stores
                // the chosen path. The resource id stays in the bean but is no longer the one
                // selected.
                gifBean.setFile(true);
                gifBean.setFile(file);
                intent.putExtra("type", TypeNum.TYPE_GIF);
                intent.putExtra("bean", gifBean);
                startService(intent);
            }
        }
    }
}
