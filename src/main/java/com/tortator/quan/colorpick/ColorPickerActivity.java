/*
 * Colour picker opened with startActivityForResult by the text, snow, corners and eye screens.
 * Three sliders set red, green and blue of an opaque colour shown in a preview; 确定 returns
 * RESULT_OK with the colour in the int extra "color".
 */
package com.tortator.quan.colorpick;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.tortator.quan.R;

/**
 * Listens to its three sliders and the OK button; the preview follows every slider change.
 */
public class ColorPickerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private SeekBar sb_r;
    private SeekBar sb_g;
    private SeekBar sb_b;
    /**
     * Preview whose background shows the current colour.
     */
    private View v_color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        sb_r = findViewById(R.id.sb_r);
        sb_g = findViewById(R.id.sb_g);
        sb_b = findViewById(R.id.sb_b);
        v_color = findViewById(R.id.v_color);
        sb_r.setOnSeekBarChangeListener(this);
        sb_g.setOnSeekBarChangeListener(this);
        sb_b.setOnSeekBarChangeListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        // Paints the preview from the sliders' starting values, since onProgressChanged fires only
        // after a change.
        v_color.setBackgroundColor(pickedColor());
    }

    private int pickedColor() {
        // Color.rgb gives an opaque colour: red 255, green 0, blue 0 yields 0xFFFF0000.
        return Color.rgb(sb_r.getProgress(), sb_g.getProgress(), sb_b.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Rebuilds from all three sliders, not just the moved one.
        v_color.setBackgroundColor(pickedColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    //确定：把颜色带回上一个界面
    @Override
    public void onClick(View view) {
        // Only bt_ok has this listener, so no id check is needed.
        Intent data = new Intent();
        data.putExtra("color", pickedColor());
        // The caller reads the "color" extra only with RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the up arrow sets no result, so the caller sees RESULT_CANCELED.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
