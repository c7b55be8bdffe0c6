/*
 * Screen for the floating-hearts overlay. One HeartBean holds alpha, the interval between hearts
 * (speed, ms) and the time a heart takes to float up (duration, ms); each slider move sends it to
 * WindowService with type 7 on one reused intent. bt_close sends type 1007 on the same intent.
 */
package com.tortator.quan.HeartView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;

/**
 * Listens to its own sliders and its close button, so every control event ends in one of the two
 * startService calls below.
 */
public class HeartActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.sb_0)
    SeekBar sb_alpha;
    @BindView(R.id.sb_1)
    SeekBar sb_speed;
    @BindView(R.id.sb_2)
    SeekBar sb_duration;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bt_close)
    Button bt_close;

    /**
     * Lives as long as the screen and keeps all three values, so each send carries the latest
     * alpha, speed and duration together, not only the one that moved.
     */
    private HeartBean bean;
    /**
     * Built once; each send overwrites its "type" extra (and "bean" for slider moves) before
     * startService.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart);
        // Must run before initToolbar and initView, which read the bound fields; until then they
        // are null.
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView() {
        intent = new Intent(this, WindowService.class);
        bean = new HeartBean();
        bean.setAlpha(100);
        bean.setSpeed(500);
        bean.setDuration(3000);
        // 间隔最少 100 毫秒，时长最少 500 毫秒
        sb_alpha.setProgress(bean.getAlpha());
        // Sliders start at zero, so the speed slider holds the interval minus 100: 500 ms shows as
        // progress 400, and onProgressChanged adds the 100 back.
        sb_speed.setProgress(bean.getSpeed() - 100);
        // Same offset with 500: 3000 ms shows as progress 2500.
        sb_duration.setProgress(bean.getDuration() - 500);

        // Listeners attach after the setProgress calls above, so filling in the defaults does not
        // start the service.
        sb_alpha.setOnSeekBarChangeListener(this);
        sb_speed.setOnSeekBarChangeListener(this);
        sb_duration.setOnSeekBarChangeListener(this);
        bt_close.setOnClickListener(this);
    }

    private void initToolbar() {
        toolbar.setTitle("全局爱心");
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
            // The up arrow closes the screen; the item is still passed on to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only bt_close has this listener, but the id is still checked.
        if (view.getId() == R.id.bt_close) {
            intent.putExtra("type", TypeNum.KILL_TYPE_HEART);
            startService(intent);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so every progress change, including each step of a drag, starts
        // the service again. Example: sb_2 at progress 1000 gives a duration of 1500 ms.
        switch (seekBar.getId()) {
            case R.id.sb_0:
                bean.setAlpha(progress);
                break;
            case R.id.sb_1:
                bean.setSpeed(progress + 100);
                break;
            case R.id.sb_2:
                bean.setDuration(progress + 500);
                break;
        }
        intent.putExtra("type", TypeNum.TYPE_HEART);
        intent.putExtra("bean", bean);
        startService(intent);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
