/*
 * Settings screen for the falling-image overlay. One FallBean holds alpha, size, speed, count and
 * the image source, and every slider move, style tap or photo pick edits it and sends it to
 * WindowService with "type" 5. All sends reuse one Intent created in initView, so initView must
 * run before any handler, and the close row sends "type" 1005 on that same intent. The
 * custom-image row either opens a single-photo picker, handled in onActivityResult, or calls
 * showPayDialog, depending on DataStore.getFall_define.
 */
package com.tortator.quan.fallview;

import android.content.Intent;
import android.os.Bundle;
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
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;

import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class FallActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.sb_0)
    SeekBar sb_alpha;
    @BindView(R.id.sb_1)
    SeekBar sb_size;
    @BindView(R.id.sb_2)
    SeekBar sb_speed;
    @BindView(R.id.sb_3)
    SeekBar sb_count;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.ll_define)
    LinearLayout ll_define;

    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;

    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;
    @BindView(R.id.ll_type3)
    LinearLayout ll_type3;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    /**
     * Shared service intent. Extras persist between sends, so each handler sets "type" again
     * before attaching the bean.
     */
    private Intent intent;
    /**
     * define is false while a built-in drawable is chosen and true after a photo path is set;
     * handlers always change the source and the flag together.
     */
    private FallBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fall);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void stopFallService() {
        // Only the type changes here; the bean extra from earlier sends stays, and the next
        // handler sets the type back to 5.
        intent.putExtra("type", TypeNum.KILL_TYPE_FALL);
        startService(intent);
    }

    private void initView() {
        bean = new FallBean();
        intent = new Intent(this, WindowService.class);
        intent.putExtra("type", TypeNum.TYPE_FALL);
        bean.setSize(3);
        bean.setAlpha(100);
        bean.setCount(9);
        bean.setSpeed(150);
        bean.setDefine(false);
        bean.setImg(R.drawable.fall_1);

        // Progress is set before the listeners are attached, so these defaults reach the service
        // only after the first user action.
        sb_speed.setProgress(bean.getSpeed());
        sb_size.setProgress(bean.getSize());
        sb_count.setProgress(bean.getCount() - 1);
        sb_alpha.setProgress(bean.getAlpha());

        sb_size.setOnSeekBarChangeListener(this);
        sb_speed.setOnSeekBarChangeListener(this);
        sb_count.setOnSeekBarChangeListener(this);
        sb_alpha.setOnSeekBarChangeListener(this);
        ll_close.setOnClickListener(this);
        ll_define.setOnClickListener(this);
        ll_type2.setOnClickListener(this);
        ll_type1.setOnClickListener(this);
        ll_type3.setOnClickListener(this);
        ll_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                stopFallService();
                break;
            case R.id.ll_define:
                DataStore dataStore=new DataStore(this);
                // The stored flag decides whether the photo picker opens. Otherwise showPayDialog
                // runs and nothing is sent to the service.
                if(dataStore.getFall_define()){
                    toPhotoPicker();
                }else{
                    SettingUtil util=new SettingUtil(this);
                    util.showPayDialog();
                }
                break;
            case R.id.ll_type1:
                // Each built-in style sets define back to false. A file path from an earlier pick
                // stays in the bean but is now paired with false.
                bean.setImg(R.drawable.fall_1);
                bean.setDefine(false);
                intent.putExtra("type", TypeNum.TYPE_FALL);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
            case R.id.ll_type2:
                bean.setImg(R.drawable.fall_2);
                bean.setDefine(false);
                intent.putExtra("type", TypeNum.TYPE_FALL);
                intent.putExtra("bean", bean);
                startService(intent);

                break;
            case R.id.ll_type3:
                bean.setImg(R.drawable.fall_3);
                bean.setDefine(false);
                intent.putExtra("type", TypeNum.TYPE_FALL);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
            case R.id.ll_more:
                Toast.makeText(this, "想要获取更多样式，可以进群群文件获取", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void toPhotoPicker() {
        // This local intent shadows the field, so the service intent and its extras are untouched.
        PhotoPickerIntent intent = new PhotoPickerIntent(FallActivity.this);
        intent.setPhotoCount(1);
        intent.setShowCamera(false);
        // Request code 2 must match the check in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_0:
                bean.setAlpha(progress);
                intent.putExtra("type", TypeNum.TYPE_FALL);
                intent.putExtra("bean", bean);
                startService(intent);

                break;
            case R.id.sb_1:
                bean.setSize(progress);
                intent.putExtra("type", TypeNum.TYPE_FALL);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
            case R.id.sb_2:
                bean.setSpeed(progress);
                intent.putExtra("type", TypeNum.TYPE_FALL);
                intent.putExtra("bean", bean);
                startService(intent);
                break;
            case R.id.sb_3:
                // Count is offset by 1 so at least one item is sent: progress 0 gives count 1 and
                // progress 9 gives 10.
                bean.setCount(progress+1);
                intent.putExtra("type", TypeNum.TYPE_FALL);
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


    private void initToolbar() {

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
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled picker, leaves the bean unchanged.
        if (resultCode != RESULT_OK) return;//没返回有效数据
        if (requestCode == 2 && data != null) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
            // The picker was limited to one photo, so only the first path in "SELECTED_PHOTOS" is
            // read.
            bean.setFile(photos.get(0));
            bean.setDefine(true);
            intent.putExtra("type", TypeNum.TYPE_FALL);
            intent.putExtra("bean", bean);
            startService(intent);
        }
    }
}
