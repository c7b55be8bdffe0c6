/*
 * Drives a second WindowService overlay, sent with type 4, that shows one of several drawable sets
 * inside a screen region. An FvBean holds alpha, position, region height, duration, size, a set
 * tag and the drawable array. Six sliders and five buttons change that bean in place and resend it
 * in one shared intent. Two sets depend on DataStore flags; when a flag is off, the overlay is
 * stopped with type 1004 and the pay dialog is shown.
 */
package com.tortator.quan.activity.type;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.tortator.quan.bean.FvBean;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.util.WindowSize;

/**
 * Acts as its own seek-bar and click listener, so both callbacks dispatch on the view id.
 */
public class TanActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    @BindView(R.id.sb_1)
    SeekBar sb_alpha;       //透明度

    @BindView(R.id.sb_2)
    SeekBar sb_left;

    @BindView(R.id.sb_3)
    SeekBar sb_top;

    /**
     * Ids sb_1 to sb_6 map to alpha, left, top, region height, duration and size, matching the
     * cases in onProgressChanged.
     */
    @BindView(R.id.sb_4)
    SeekBar sb_height;

    @BindView(R.id.sb_5)
    SeekBar sb_speed;       //时间

    @BindView(R.id.sb_6)
    SeekBar sb_size;       //大小

    @BindView(R.id.ll_close)
    LinearLayout ll_close;

    @BindView(R.id.ll_fruit)
    LinearLayout ll_fruit;

    @BindView(R.id.ll_star)
    LinearLayout ll_star;

    @BindView(R.id.ll_shengdan)
    LinearLayout ll_shengdan;

    @BindView(R.id.ll_girl)
    LinearLayout ll_girl;

    @BindView(R.id.ll_dingzhi)
    LinearLayout ll_dingzhi;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Drawable sets passed to the bean through setPngs, each paired with a tag in onClick: 0 for
     * this array, 1 for stars, 2 for shengdans and 3 for girls.
     */
    private int mResDrawable[] = {R.drawable.r0,R.drawable.r1,R.drawable.r2,R.drawable.r3,R.drawable.r4,R.drawable.r5,
            R.drawable.r6,R.drawable.r7,R.drawable.r8,R.drawable.r9,R.drawable.r10,R.drawable.r11,R.drawable.r14,
            R.drawable.r15};


    private int[] stars={R.drawable.e0,R.drawable.e1,R.drawable.e2,R.drawable.e3,R.drawable.e4,R.drawable.e5,
            R.drawable.e6,R.drawable.e7,R.drawable.e8,R.drawable.e9,R.drawable.e10,R.drawable.e11,R.drawable.e12,R.drawable.e13};

    private int[] shengdans={R.drawable.w0,R.drawable.w1,R.drawable.w2,R.drawable.w3,R.drawable.w4,R.drawable.w5,
        R.drawable.w6,R.drawable.w7,R.drawable.w8,R.drawable.w9,R.drawable.w10,R.drawable.w11,R.drawable.w12,R.drawable.w13,
        R.drawable.w14,R.drawable.w15,R.drawable.w16,R.drawable.w17,R.drawable.w18,R.drawable.w19,R.drawable.w20,R.drawable.w21,
        R.drawable.w22,R.drawable.w23,R.drawable.w24,R.drawable.w25};

    private int[] girls = {R.drawable.t1,R.drawable.t2,R.drawable.t3,R.drawable.t4,R.drawable.t5,R.drawable.t6,
            R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,R.drawable.t11,R.drawable.t12,R.drawable.t13};


    private FvBean bean = null;

    /**
     * Built once in initView; later sends replace the same "type" and "bean" keys, so a stop
     * request with type 1004 still carries the last bean.
     */
    private Intent intent =null;

    //支付宝付款码跳转链接
    private final String intentFullUrl = "intent://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2FPAYMENT_CODE_PLACEHOLDER%3F_s%3Dweb-other&_t=1472443966571#Intent;scheme=alipayqr;package=com.eg.android.AlipayGphone;end";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tan);
        // Binding runs after setContentView and before initView, which uses the bound views.
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView(){
        sb_left.setMax(WindowSize.width);
        sb_top.setMax(WindowSize.height);
        sb_height.setMax(WindowSize.height);
        bean = new FvBean();
        // Default state: duration 5000, the first set with tag 0, region from the top-left corner
        // spanning the full screen height, alpha 100, size 80.
        bean.setDuration(5000);
        bean.setPngs(mResDrawable);
        bean.setHeight(WindowSize.height);
        bean.setLeft(0);
        bean.setTop(0);
        bean.setAlpha(100);
        bean.setTag(0);
        bean.setSize(80);
        // Progress is set before the listeners are attached, so these calls send nothing; sb_size
        // shows size 80 as progress 55, since a drag stores progress plus 25.
        sb_alpha.setProgress(bean.getAlpha());
        sb_left.setProgress(bean.getLeft());
        sb_top.setProgress(bean.getTop());
        sb_speed.setProgress(bean.getDuration());
        sb_height.setProgress(bean.getHeight());
        sb_size.setProgress(bean.getSize() - 25);

        // The intent is only prepared here and is not sent; the overlay first starts on the first
        // slider move or set choice.
        intent =new Intent(TanActivity.this, WindowService.class);
        intent.putExtra("type",TypeNum.TYPE_TAN);
        intent.putExtra("bean",bean);

        sb_left.setOnSeekBarChangeListener(this);
        sb_top.setOnSeekBarChangeListener(this);
        sb_height.setOnSeekBarChangeListener(this);
        sb_alpha.setOnSeekBarChangeListener(this);
        sb_speed.setOnSeekBarChangeListener(this);
        sb_size.setOnSeekBarChangeListener(this);

        ll_fruit.setOnClickListener(this);
        ll_star.setOnClickListener(this);
        ll_shengdan.setOnClickListener(this);
        ll_girl.setOnClickListener(this);
        ll_dingzhi.setOnClickListener(this);
        ll_close.setOnClickListener(this);
    }


    /**
     * Reuses the shared intent with type 1004; the next send puts type 4 back, so the overlay can
     * restart without rebuilding the intent.
     */
    private void stopTanService(){
        intent.putExtra("type",TypeNum.KILL_TYPE_TAN);
        startService(intent);
    }

    /**
     * Each case stores the raw progress in one bean field and resends the whole bean. The type is
     * set to 4 again each time because stopTanService may have left 1004 in the intent.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_1:
                //透明度
                bean.setAlpha(progress);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
                startService(intent);
                break;
            case R.id.sb_2:
                //左边距
                bean.setLeft(progress);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
                startService(intent);
                break;
            case R.id.sb_3:
                //顶边距
                bean.setTop(progress);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
                startService(intent);
                break;
            case R.id.sb_4:
                //动画区域的范围
                bean.setHeight(progress);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
                startService(intent);
                break;
            case R.id.sb_5:
                //时间
                bean.setDuration(progress);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
                startService(intent);
                break;

            case R.id.sb_6:
                // Size is offset by 25: progress 0 gives 25 and progress 40 gives 65, so a drag
                // never produces a size below 25.
                bean.setSize(progress+25);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_close:
                stopTanService();
                break;

            case R.id.ll_fruit:
                // The first two sets are always available; only the tag and the drawable array
                // change, so the other settings carry over.
                bean.setTag(0);
                bean.setPngs(mResDrawable);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
                startService(intent);
                break;

            case R.id.ll_star:
                bean.setTag(1);
                bean.setPngs(stars);
                intent.putExtra("type",TypeNum.TYPE_TAN);
                intent.putExtra("bean",bean);
                startService(intent);
                break;

            case R.id.ll_shengdan:
                // A new DataStore is created on each click to read the current flag; when it is
                // false, the running overlay is stopped before the pay dialog appears.
                DataStore dataStore = new DataStore(this);
                if(dataStore.getTan_shengdan()) {
                    bean.setTag(2);
                    bean.setPngs(shengdans);
                    intent.putExtra("type", TypeNum.TYPE_TAN);
                    intent.putExtra("bean", bean);
                    startService(intent);
                }else{
                    stopTanService();
                    SettingUtil util = new SettingUtil(this);
                    util.showPayDialog();
                }
                break;

            case R.id.ll_girl:
                DataStore dataStore2 = new DataStore(this);
                if(dataStore2.getTan_girl()) {
                    bean.setTag(3);
                    bean.setPngs(girls);
                    // This set also forces size 400 without moving sb_size, so a later size drag
                    // replaces it with progress plus 25.
                    bean.setSize(400);
                    intent.putExtra("type", TypeNum.TYPE_TAN);
                    intent.putExtra("bean", bean);
                    startService(intent);
                }else{
                    stopTanService();
                    SettingUtil util = new SettingUtil(this);
                    util.showPayDialog();
                }
                break;

            case R.id.ll_dingzhi:
                // This button only shows an information dialog and does not change the bean or the
                // service.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("提示");
                dialog.setMessage("套图定制需要的大佬请加QQ群联系群主，图片自己提供，制作费红包");
                dialog.setPositiveButton("确定", null);
                dialog.show();
                break;
        }
    }

    private void initToolbar() {
        toolbar.setTitle("全局弹弹弹");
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
            // The up arrow finishes the activity; super is still called and its result is returned
            // for every item.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
