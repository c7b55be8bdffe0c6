/*
 * Screen for editing a text overlay (alpha, position, size, text and colour) that sends every
 * change to WindowService. It keeps one TextBean and one reusable Intent, both built in initView.
 * Each seek bar move, text edit or colour pick updates the bean, puts type 2 and the bean on that
 * intent, and calls startService. The close button sends type 1002 on the same intent. initView
 * must run after ButterKnife.bind because it uses the bound views, and every listener depends on
 * the intent and bean that it creates.
 */
package com.tortator.quan.activity.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.bean.TextBean;
import com.tortator.quan.colorpick.ColorPickerActivity;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.util.WindowSize;

public class TextActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextWatcher {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_1)
    SeekBar sb_alpha;
    @BindView(R.id.sb_2)
    SeekBar sb_left;
    @BindView(R.id.sb_3)
    SeekBar sb_top;
    @BindView(R.id.sb_4)
    SeekBar sb_size;
    /**
     * One Intent is reused for every service call, so each putExtra overwrites the earlier value
     * under that key.
     */
    private Intent intent;
    private TextBean textBean;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.iv_color)
    ImageView iv_color;
    @BindView(R.id.et_text)
    EditText et_text;

    /**
     * Request code that lets onActivityResult recognise the reply from ColorPickerActivity.
     */
    private static final int GET_COLOR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView() {
        // The seek bars below read their starting positions back through this bean's getters, so
        // the initial values come from here. The colour is opaque black.
        textBean = new TextBean(80, 20, 0, 30, "全局透明壁纸", 0xFF000000);
        intent = new Intent(this, WindowService.class);

        iv_color.setBackgroundColor(textBean.getColor());
        // The left and top ranges use WindowSize.width and WindowSize.height as they stand when
        // this line runs.
        sb_left.setMax(WindowSize.width);
        sb_top.setMax(WindowSize.height);
        // Combined with the +5 offset in onProgressChanged, the size sent to the service ranges
        // from 5 (progress 0) to 255 (progress 250).
        sb_size.setMax(250);
        sb_alpha.setProgress(textBean.getAlpha());
        sb_left.setProgress(textBean.getLeft());
        sb_top.setProgress(textBean.getTop());
        sb_size.setProgress(textBean.getSize());
        // Listeners are attached only after the initial setProgress calls, so setting up the
        // screen does not start the service.
        sb_left.setOnSeekBarChangeListener(this);
        sb_top.setOnSeekBarChangeListener(this);
        sb_size.setOnSeekBarChangeListener(this);
        sb_alpha.setOnSeekBarChangeListener(this);
        et_text.addTextChangedListener(this);
        ll_color.setOnClickListener(this);
        ll_close.setOnClickListener(this);

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.sb_1:
                textBean.setAlpha(progress);
                intent.putExtra("type", TypeNum.TYPE_TEXT);
                intent.putExtra("bean", textBean);
                startService(intent);
                break;
            case R.id.sb_2:
                textBean.setLeft(progress);
                intent.putExtra("type", TypeNum.TYPE_TEXT);
                intent.putExtra("bean", textBean);
                startService(intent);
                break;
            case R.id.sb_3:
                textBean.setTop(progress);
                intent.putExtra("type", TypeNum.TYPE_TEXT);
                intent.putExtra("bean", textBean);
                startService(intent);
                break;
            case R.id.sb_4:
                // The offset keeps the text from reaching size 0. For example, progress 10 becomes
                // size 15.
                textBean.setSize(progress + 5);
                intent.putExtra("type", TypeNum.TYPE_TEXT);
                intent.putExtra("bean", textBean);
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = et_text.getText().toString();
        // An empty field falls back to the same default text that the bean starts with, so the
        // overlay never shows an empty string.
        if (text.equals("")){
            textBean.setText("全局透明壁纸");
        }else {
            textBean.setText(text);
        }
        intent.putExtra("type", TypeNum.TYPE_TEXT);
        intent.putExtra("bean",textBean);
        startService(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_close:
                stopTextService();
                break;
            case R.id.ll_color:
                Intent in = new Intent(this,ColorPickerActivity.class);
                startActivityForResult(in,GET_COLOR);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies for other request codes, or non-OK results such as a cancelled picker, leave the
        // colour unchanged.
        if (requestCode==GET_COLOR){
            if (resultCode== Activity.RESULT_OK){
                // If the picker returns no "color" extra, opaque green is used.
                int color = data.getIntExtra("color",0xFF00ff00);
                iv_color.setBackgroundColor(color);
                textBean.setColor(color);
                intent.putExtra("type", TypeNum.TYPE_TEXT);
                intent.putExtra("bean",textBean);
                startService(intent);
            }
        }
    }

    private void initToolbar() {
        // The title is set on the toolbar, but title display is turned off below, so only the up
        // arrow shows.
        toolbar.setTitle("全局透明壁纸");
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
        // Home finishes the activity and is still passed to the superclass; other items only go to
        // the superclass.
        return super.onOptionsItemSelected(item);
    }
//停止服务
    private void stopTextService(){
        // Only "type" is replaced, so the bean from the last update is still attached. The next
        // change puts type 2 back.
        intent.putExtra("type",TypeNum.KILL_TYPE_TEXT);
        startService(intent);
    }
}
