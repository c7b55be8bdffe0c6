/*
 * Settings screen for the corner overlay. It keeps one CornersBean holding radius, alpha and
 * color, and pushes the whole bean to WindowService each time a slider moves or a color comes back
 * from ColorPickerActivity. Every push reuses the single Intent built in initView, with extra
 * "type" set to 10 and "bean" set to the current bean, while the close row sets "type" to 1010
 * instead. initView must run before any listener fires, because the handlers depend on both
 * cornersBean and intent.
 */
package com.tortator.quan.corners;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.colorpick.ColorPickerActivity;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;

public class CornersActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Request code for the color picker; onActivityResult only reacts to results carrying this
     * code.
     */
    private static final int GET_COLOR = 1;
    @BindView(R.id.sb_1)
    SeekBar sb_alpha;
    @BindView(R.id.sb_2)
    SeekBar sb_radius;
    @BindView(R.id.iv_color)
    ImageView iv_color;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    /**
     * The screen's only mutable state. Every handler edits it and then sends it whole, so the
     * service always receives radius, alpha and color together.
     */
    private CornersBean cornersBean;
    /**
     * Shared service intent. Each send overwrites the same extras, so whatever "type" and "bean"
     * were last put ride along on the next startService call.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corners);
        ButterKnife.bind(this);

        initToolbar();
        initView();

    }





    private void initView() {
        cornersBean=new CornersBean();
        cornersBean.setRadius(30);
        cornersBean.setAlpha(100);
        cornersBean.setColor(Color.BLACK);

        // Progress is set before the listeners are attached, so these starting values are not sent
        // to the service until the user moves a slider or picks a color.
        sb_alpha.setProgress(cornersBean.getAlpha());
        sb_radius.setProgress(cornersBean.getRadius());
        iv_color.setBackgroundColor(cornersBean.getColor());

        sb_alpha.setOnSeekBarChangeListener(this);
        sb_radius.setOnSeekBarChangeListener(this);
        ll_close.setOnClickListener(this);
        ll_color.setOnClickListener(this);

        intent = new Intent(CornersActivity.this, WindowService.class);
    }


    private void initToolbar() {
        toolbar.setTitle("全局小圆角");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, and the guard skips the up-arrow setup in that
        // case.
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
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    private void stopCornersService() {
        // Only the type changes here; the bean extra from an earlier send stays on the intent.
        intent.putExtra("type", TypeNum.KILL_TYPE_CORNERS);
        startService(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_close:
                stopCornersService();
                break;
            case R.id.ll_color:
                // A separate intent is used for the picker so the shared service intent keeps its
                // extras.
                Intent in=new Intent(this,ColorPickerActivity.class);
                startActivityForResult(in,GET_COLOR);
                break;
        }
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_1:
                cornersBean.setAlpha(progress);
                intent.putExtra("type", TypeNum.TYPE_CORNERS);
                intent.putExtra("bean", cornersBean);
                startService(intent);
                break;
            case R.id.sb_2:
                // The radius is offset by 5, so the smallest value sent is 5: progress 0 gives
                // radius 5 and progress 30 gives 35.
                cornersBean.setRadius(progress + 5);
                intent.putExtra("type", TypeNum.TYPE_CORNERS);
                intent.putExtra("bean", cornersBean);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the preview, bean and service unchanged.
        if(requestCode==GET_COLOR&&resultCode== RESULT_OK){
            // Falls back to black when the result has no "color" extra; the preview swatch is
            // updated before the bean is sent.
            int color=data.getIntExtra("color",Color.BLACK);
            iv_color.setBackgroundColor(color);
            cornersBean.setColor(color);
            intent.putExtra("type", TypeNum.TYPE_CORNERS);
            intent.putExtra("bean", cornersBean);
            startService(intent);
        }
    }
}
