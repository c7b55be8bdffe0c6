/*
 * Lets the user set up a floating video window and controls WindowService by sending it command
 * intents. Every control changes the shared VideoBean and sends the whole bean again with "type"
 * 9. Type 1009 is sent before a new source is chosen and when the window is closed. A video source
 * can come from a directory file picker, the MediaStore video gallery, or an online page fetched
 * with Jsoup on a worker thread. Counters and flags in DataStore decide whether the picker and
 * online mode run or a pay dialog shows instead. A ScreenListener mutes the bean while the screen
 * is off, keeping the previous volume in DataStore; ll_type2 turns that muting on and off.
 */
package com.tortator.quan.videoview;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortator.quan.R;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.ScreenListener;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.TypeNum;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.util.WindowSize;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class VideoActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Request code of the directory picker, matched in onActivityResult.
     */
    private static final int GET_VIDEO = 2;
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
    @BindView(R.id.sb_6)
    SeekBar sb_voice;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;
    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;
    @BindView(R.id.et_site)
    EditText et_site;
    @BindView(R.id.bt_open)
    Button bt_open;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    /**
     * One Intent to WindowService is reused for every command, and each send overwrites its "type"
     * and "bean" extras. stopVideoService replaces only "type", so the last bean stays attached to
     * the stop command.
     */
    private Intent intent;
    /**
     * The single settings object that the seek bars, pickers, online loader and screen callbacks
     * all change; it is always sent whole, never as a partial update.
     */
    private VideoBean videoBean;
    /**
     * Starts false, so the first ll_type2 click takes the else branch and unregisters the screen
     * listener created in onCreate.
     */
    private boolean isVoice = false;
    private boolean isContinue = false;
    /**
     * Replaced with a new instance each time ll_type2 turns muting back on; only the current
     * instance can be unregistered.
     */
    ScreenListener mScreenListener;
    private DataStore mDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        mDataStore = new DataStore(this);
        initToolbar();
        // initView must run before the screen listener starts, because its callbacks dereference
        // intent and videoBean, which initView creates.
        initView();
        //锁屏监听
        mScreenListener = new ScreenListener(this);
        // Screen off saves the current voice to DataStore and sends voice 0; unlocking sends the
        // saved value back. For example, voice 15 is stored, 0 is sent, and 15 is sent again after
        // unlock.
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                videoBean.setVoice(mDataStore.getVolume());
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                mDataStore.setVolume(videoBean.getVoice());
                videoBean.setVoice(0);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
            }
        });
    }

    private void initView() {
        intent = new Intent(this, WindowService.class);
        // The window starts at the full WindowSize dimensions. The other arguments become the seek
        // bar positions read back below.
        videoBean = new VideoBean(40, 0, 0, WindowSize.width, WindowSize.height, 15, "", false);
        // Left and width are capped at WindowSize.width, and top and height at WindowSize.height,
        // so no single bar can go past one screen dimension. The sum of left and width can still
        // exceed it.
        sb_left.setMax(WindowSize.width);
        sb_top.setMax(WindowSize.height);
        sb_width.setMax(WindowSize.width);
        sb_height.setMax(WindowSize.height);
        // Progress is set before any listener is attached below, so seeding the bars triggers no
        // onProgressChanged and sends nothing to the service.
        sb_alpha.setProgress(videoBean.getAlpha());
        sb_left.setProgress(videoBean.getLeft());
        sb_top.setProgress(videoBean.getTop());
        sb_width.setProgress(videoBean.getWidth());
        sb_height.setProgress(videoBean.getHeight());
        sb_voice.setProgress(videoBean.getVoice());
        ll_select.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ll_type1.setOnClickListener(this);
        ll_type2.setOnClickListener(this);
        bt_open.setOnClickListener(this);
        sb_voice.setOnSeekBarChangeListener(this);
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
            //显示返回键
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is registered while isVoice is false.
        if (!isVoice) {
            mScreenListener.unregisterListener();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity; the item is still passed to super.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                // The running window is stopped before the source dialog opens, even if the user
                // then cancels or the pay dialog appears.
                stopVideoService();
                // Only when this DataStore flag is true is the chooser offered; otherwise the pay
                // dialog is shown instead.
                if (mDataStore.getVideo_define()) {
                    //弹出提示框，选择类型
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("选择视频");
                    builder.setMessage("目录选择--大部分手机都会兼容\n缩略图方式选择--兼容部分手机,无法使用请使用路径选择\n" +
                            "火萤桌面下载的视频在aHYshipin文件夹下，请使用目录选择。");
                    builder.setPositiveButton("目录选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Allows one file, filtered by these suffixes. Request code GET_VIDEO
                            // is how onActivityResult finds the result.
                            new LFilePicker()
                                    .withMaxNum(1)
                                    .withTitle("选择视频文件-xxx.mp4")
                                    .withActivity(VideoActivity.this)
                                    .withRequestCode(GET_VIDEO)
                                    .withFileFilter(new String[]{".mp4", ".3gp", "_fhd"})
                                    .start();
                        }
                    });
                    builder.setNegativeButton("缩略图选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the MediaStore video gallery. Code 66 is handled in
                            // onActivityResult, which turns the returned content Uri into a file
                            // path.
                            Intent pickIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickIntent, 66);
                        }
                    });
                    builder.show();
                } else {
                    SettingUtil settingUtil = new SettingUtil(VideoActivity.this);
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_close:
                stopVideoService();
                break;
            case R.id.ll_type1:
                // Stops the window, clears the bean's boolean file flag, then sends the bean again
                // with that flag off.
                stopVideoService();
                videoBean.setFile(false);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
                break;
            case R.id.ll_type2:
                // Toggles muting on lock. Going from true to false builds a new listener; going
                // from false to true unregisters the current one.
                if (isVoice) {
                    isVoice = false;
                    tv_voice.setText("锁屏静音");
                    mScreenListener = new ScreenListener(this);
                    // Unlike the listener in onCreate, this one restores the saved volume in
                    // onScreenOn, as soon as the screen lights, instead of waiting for
                    // onUserPresent.
                    mScreenListener.begin(new ScreenListener.ScreenStateListener() {
                        @Override
                        public void onUserPresent() {
                        }

                        @Override
                        public void onScreenOn() {
                            videoBean.setVoice(mDataStore.getVolume());
                            intent.putExtra("type", TypeNum.TYPE_VIDEO);
                            intent.putExtra("bean", videoBean);
                            startService(intent);
                        }

                        @Override
                        public void onScreenOff() {
                            mDataStore.setVolume(videoBean.getVoice());
                            videoBean.setVoice(0);
                            intent.putExtra("type", TypeNum.TYPE_VIDEO);
                            intent.putExtra("bean", videoBean);
                            startService(intent);
                        }
                    });
                    Toast.makeText(this, "锁屏没有声音了，快去锁屏试试吧", Toast.LENGTH_SHORT).show();
                } else {
                    isVoice = true;
                    tv_voice.setText("锁屏有声");
                    mScreenListener.unregisterListener();
                    Toast.makeText(this, "锁屏还是有声音的哦，快去锁屏试试吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_open:
                stopVideoService();
                // Usage counter: 0 to 4 run and increment it, with the toast showing 4 minus num
                // left. For example, num 0 shows 4 and stores 1, and num 4 shows 0 and stores 5.
                int num = mDataStore.getVideo_line();
                if (num < 5) {
                    String url = et_site.getText().toString();
                    if (url != null && !url.equals("")) {
                        getOnLineVideo(url);
                        Toast.makeText(this, "还剩免费" + (4 - num) + "次", Toast.LENGTH_SHORT).show();
                        mDataStore.setVideo_line(num + 1);
                    } else {
                        Toast.makeText(this, "请输入视频播放网址", Toast.LENGTH_SHORT).show();
                    }
                } else if (num == 10) {
                    String url = et_site.getText().toString();
                    if (url != null && !url.equals("")) {
                        getOnLineVideo(url);
                    } else {
                        Toast.makeText(this, "请输入视频播放网址", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SettingUtil settingUtil = new SettingUtil(VideoActivity.this);
                    settingUtil.showPayDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Command 1009 goes out on the shared intent, so whatever "bean" extra was put there last is
     * sent along with it.
     */
    private void stopVideoService() {
        intent.putExtra("type", TypeNum.KILL_TYPE_VIDEO);
        startService(intent);
    }

    /**
     * 获取在线视频地址
     *
     * @param url
     */
    private void getOnLineVideo(final String url) {
        // The dialog cannot be cancelled, so it stays up until the worker thread dismisses it on
        // success, on a page without a video, or on an IOException.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载视频，请确保不是数据流量播放，小心你的流量！！");
        dialog.setCancelable(false);
        dialog.show();
        //开启一个子线程，进行网络处理。
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //声明URL
                    String video_url = "http://www.downfi.com/video/s?wd=" + URLEncoder.encode(url, "UTF-8");
                    Document doc = Jsoup.connect(video_url).get();
                    if (doc != null && doc.select("source").first() != null) {
                        //取第一个source元素的src属性
                        String text = doc.select("source").first().attr("src");
                        // Both setFile overloads are called, one storing the address string and
                        // one setting the boolean file flag to true.
                        videoBean.setFile(text);
                        videoBean.setFile(true);
                        intent.putExtra("type", TypeNum.TYPE_VIDEO);
                        intent.putExtra("bean", videoBean);
                        startService(intent);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        // The toast is shown on the main thread, and this worker thread then ends.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VideoActivity.this, "开启失败，请确保输入的网址正确。", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VideoActivity.this, "开启失败，请检查网络连接。", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each bar writes its own field and sends the whole bean again. fromUser is ignored, so
        // programmatic progress changes also send commands.
        switch (seekBar.getId()) {
            case R.id.sb_1:
                videoBean.setAlpha(progress);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
                break;
            case R.id.sb_2:
                videoBean.setLeft(progress);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
                break;
            case R.id.sb_3:
                videoBean.setTop(progress);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
                break;
            case R.id.sb_4:
                videoBean.setWidth(progress);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
                break;
            case R.id.sb_5:
                videoBean.setHeight(progress);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
                break;
            case R.id.sb_6:
                videoBean.setVoice(progress);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
                break;
            default:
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
        // Result from the directory picker started with request code GET_VIDEO.
        if (resultCode == RESULT_OK && requestCode == GET_VIDEO) {
            if (requestCode == GET_VIDEO) {
                // The picker was limited to one file, so the chosen path is at index 0.
                List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
                String file = list.get(0);
                videoBean.setFile(true);
                videoBean.setFile(file);
                intent.putExtra("type", TypeNum.TYPE_VIDEO);
                intent.putExtra("bean", videoBean);
                startService(intent);
            }
        }
        // Result from the gallery pick started with request code 66.
        if (requestCode == 66 && resultCode == RESULT_OK && null != data) {
            Uri selectedVideo = data.getData();
            // The DATA column is read to turn the returned content Uri into a file path for the
            // bean.
            String[] filePathColumn = {MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedVideo,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String file = cursor.getString(columnIndex);
            cursor.close();
            videoBean.setFile(true);
            videoBean.setFile(file);
            intent.putExtra("type", TypeNum.TYPE_VIDEO);
            intent.putExtra("bean", videoBean);
            startService(intent);
        }
    }
}
