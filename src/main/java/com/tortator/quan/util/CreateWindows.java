/*
 * Keeps one overlay view per effect kind: a picture, text, a full-screen tint, a gif, a video, a
 * corners view and several custom animated views. Each update creates its view and adds it to the
 * window on first use, then applies the bean's position, size and alpha on every call. flagList
 * records which kinds have a view in the window, and flag picks the one kind that getView,
 * setNullView and the fade methods act on; every update except the corners one sets flag to its
 * own kind. Each view keeps its bean as its tag, so updateGoneView can save it and
 * updateVisibleView can replay it through the matching update. Video plays on a worker thread once
 * the TextureView's surface is ready.
 */
package com.tortator.quan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.quan.HeartView.HeartBean;
import com.tortator.quan.HeartView.PeriscopeLayout;
import com.tortator.quan.R;
import com.tortator.quan.bean.EyeBean;
import com.tortator.quan.bean.FvBean;
import com.tortator.quan.bean.PicBean;
import com.tortator.quan.bean.TextBean;
import com.tortator.quan.corners.CornersBean;
import com.tortator.quan.corners.CornersView;
import com.tortator.quan.fallview.FallBean;
import com.tortator.quan.fallview.FallingView;
import com.tortator.quan.gifview.GifBean;
import com.tortator.quan.snowview.SnowBean;
import com.tortator.quan.snowview.SnowView;
import com.tortator.quan.videoview.VideoBean;
import com.tortator.quan.view.FruitView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Draws overlay views on top of other apps through WindowManager. Each kind is keyed by its TypeNum
 * code, 1 to 10. All of them share one LayoutParams instance, so each update method overwrites
 * the position, size and alpha left by the previous one.
 */
public class CreateWindows {

    /**
     * Type, format, flags and gravity are set once in the constructor; after that only x, y,
     * width, height and alpha change.
     */
    private WindowManager.LayoutParams viewLayout = null;
    private ImageView imageView = null;
    private TextView textView = null;
    private TextView eyeTextView = null;


    private FruitView fruitView;
    private FallingView fallView;
    private SnowView snowView;
    private PeriscopeLayout heartView;
    private GifImageView gifImageView;
    private TextureView textureView;
    private CornersView cornersView;
    private MediaPlayer mMediaPlayer;
    private Surface surface;
    private Context mContext;


    private WindowManager windows;

    /**
     * Kind selected for getView and setNullView; killAllView resets it to 0, which matches no
     * code, so getView returns null until another kind is selected.
     */
    private int flag = TypeNum.TYPE_IMG;
    /**
     * Video volume from the last updateVideoView, voice divided by 100; updateUpView restores it
     * after updateDownView has muted the player.
     */
    float volumeTemp = 0;

    /**
     * Kinds that currently have a view added to the window; the contains checks keep each kind in
     * it at most once.
     */
    private List<Integer> flagList = new ArrayList<>();
    /**
     * Bean per kind saved when views are hidden, read back when they are shown again.
     */
    private Map<Integer , Object> hiddenBeanMap = new HashMap<>();

    public CreateWindows(Context context , WindowManager windows) {
        this.mContext = context;
        this.windows = windows;
        viewLayout = new WindowManager.LayoutParams();
        viewLayout.format = PixelFormat.RGBA_8888;
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for overlay windows; older
        // versions use the system overlay type.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewLayout.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            viewLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        //不能获得焦点、不能触摸、可铺满整个屏幕
        viewLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // With top-left gravity, x and y are offsets from the screen's top-left corner.
        viewLayout.gravity = Gravity.LEFT | Gravity.TOP;
    }

    //更新图片
    public void updatePicView(final PicBean picBean) {
        flag = TypeNum.TYPE_IMG;

        if (!flagList.contains(TypeNum.TYPE_IMG)) {
            flagList.add(TypeNum.TYPE_IMG);
        }
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The view is added with whatever the shared params hold at that moment;
            // updateViewLayout below then applies this bean's values.
            windows.addView(imageView, viewLayout);
        }
        viewLayout.x = picBean.getLeft();
        viewLayout.y = picBean.getTop();
        viewLayout.width = picBean.getWidth();
        viewLayout.height = picBean.getHeight();
        // Alpha is kept as a percentage, so 75 becomes 0.75.
        viewLayout.alpha = (float) picBean.getAlpha() / 100;
        if (!picBean.isFile()) {
            imageView.setImageResource(picBean.getImgResource());
        }else{
            String path = picBean.getFile();

            // decodeFile returns null when the file cannot be decoded; the earlier image then
            // stays on screen and a toast is shown.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }else{
                Toast.makeText(mContext, "文件有可能不存在，请重试", Toast.LENGTH_SHORT).show();
            }
        }
        windows.updateViewLayout(imageView, viewLayout);
        imageView.setTag(picBean);
    }

    //更新文字
    public void updateTextView(TextBean textBean) {

        if (!flagList.contains(TypeNum.TYPE_TEXT)) {
            flagList.add(TypeNum.TYPE_TEXT);
        }


        flag = TypeNum.TYPE_TEXT;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setTypeface(null, Typeface.BOLD);
            windows.addView(textView, viewLayout);
        }

        viewLayout.alpha = (float) textBean.getAlpha() / 100;
        viewLayout.x = textBean.getLeft();
        viewLayout.y = textBean.getTop();

        // The text window fills the screen instead of fitting the text, while x and y still shift
        // it.
        viewLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        viewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

        textView.setTextColor(textBean.getColor());
        textView.setText(textBean.getText());
        // setTextSize with no unit takes scaled pixels.
        textView.setTextSize(textBean.getSize());

        textView.setTag(textBean);
        windows.updateViewLayout(textView, viewLayout);

    }

    //护眼模式
    public void updateEyeView(EyeBean eyeBean) {

        if (!flagList.contains(TypeNum.TYPE_EYE)) {
            flagList.add(TypeNum.TYPE_EYE);
        }


        flag = TypeNum.TYPE_EYE;
        if (eyeTextView == null) {
            eyeTextView = new TextView(mContext);
            eyeTextView.setBackgroundColor(Color.BLACK);
            windows.addView(eyeTextView, viewLayout);
        }
        // The tint always covers the whole screen from the corner; only its colour and alpha come
        // from the bean.
        viewLayout.x = 0;
        viewLayout.y = 0;

        viewLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        viewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

        viewLayout.alpha = (float) eyeBean.getAlpha() / 100;
        eyeTextView.setBackgroundColor(eyeBean.getColor());

        windows.updateViewLayout(eyeTextView, viewLayout);

        eyeTextView.setTag(eyeBean);

    }


    //更新水果雨
    public void updateFruitView(FvBean bean) {

        flag = TypeNum.TYPE_TAN;

        if (!flagList.contains(TypeNum.TYPE_TAN)) {
            flagList.add(TypeNum.TYPE_TAN);
        }



        if (fruitView == null) {
            // Constructor arguments apply only when the view is first made; later calls pass the
            // bean's values through the setters below.
            fruitView = new FruitView(mContext, bean.getPngs(), bean.getHeight(), bean.getDuration());
            windows.addView(fruitView, viewLayout);
        }

        fruitView.setDuration(bean.getDuration());
        fruitView.setHeight(bean.getHeight());
        fruitView.setPngs(bean.getTag(), bean.getPngs());


        viewLayout.alpha = (float) bean.getAlpha() / 100;
        viewLayout.x = bean.getLeft();
        viewLayout.y = bean.getTop();

        // The bean's size sets only the width; the height always fills the screen.
        viewLayout.width = bean.getSize();
        viewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

        windows.updateViewLayout(fruitView, viewLayout);

        fruitView.setTag(bean);

    }

    //更新落叶
    public void updateFallView(FallBean fallBean) {

        if (!flagList.contains(TypeNum.TYPE_FALL)) {
            flagList.add(TypeNum.TYPE_FALL);
        }


        flag = TypeNum.TYPE_FALL;

        if (fallView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_fall, null);
            fallView = view.findViewById(R.id.fall_view);

            windows.addView(fallView, viewLayout);
        }

        if (fallBean.isDefine()) {
            fallView.setDefineImage(fallBean.getFile());
        } else {
            fallView.setImageResource(fallBean.getImg());
        }
        fallView.setScale(fallBean.getSize());
        fallView.setDelay(fallBean.getSpeed());
        fallView.setDensity(fallBean.getCount());

        viewLayout.x = 0;
        viewLayout.y = 0;

        viewLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        viewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

        viewLayout.alpha = (float) fallBean.getAlpha() / 100;

        windows.updateViewLayout(fallView, viewLayout);

        fallView.setTag(fallBean);

    }

    //雪花
    public void updateSnowView(SnowBean bean) {

        flag = TypeNum.TYPE_SNOW;

        if (!flagList.contains(TypeNum.TYPE_SNOW)) {
            flagList.add(TypeNum.TYPE_SNOW);
        }

        if (snowView == null) {
            snowView = new SnowView(mContext);
            windows.addView(snowView, viewLayout);
        }


        viewLayout.x = 0;
        viewLayout.y = 0;

        viewLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        viewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

        snowView.setDelay(bean.getSpeed());
        snowView.setSnowNum(bean.getCount());
        snowView.setColor(bean.getColor());


        viewLayout.alpha = (float) bean.getAlpha() / 100;

        windows.updateViewLayout(snowView, viewLayout);

        snowView.setTag(bean);

    }

    //爱心
    public void updateHeartView(HeartBean bean) {
        flag = TypeNum.TYPE_HEART;
        if (!flagList.contains(TypeNum.TYPE_HEART)) {
            flagList.add(TypeNum.TYPE_HEART);
        }
        if (heartView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_heart, null);
            heartView = view.findViewById(R.id.heart_view);
            heartView.addLoopHear();
            windows.addView(heartView, viewLayout);
        }

        viewLayout.x = 0;
        viewLayout.y = 0;

        viewLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        viewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;


        heartView.setDuration(bean.getDuration());

        heartView.setTime(bean.getSpeed());


        viewLayout.alpha = (float) bean.getAlpha() / 100;

        windows.updateViewLayout(heartView, viewLayout);

        heartView.setTag(bean);

    }

    //gif
    public void updateGifView(final GifBean gifBean) {
        flag = TypeNum.TYPE_GIF;


        if (!flagList.contains(TypeNum.TYPE_GIF)) {
            flagList.add(TypeNum.TYPE_GIF);
        }


        if (gifImageView == null) {
            gifImageView = new GifImageView(mContext);
            windows.addView(gifImageView, viewLayout);
        }

        viewLayout.x = gifBean.getLeft();
        viewLayout.y = gifBean.getTop();
        viewLayout.width = gifBean.getWidth();
        viewLayout.height = gifBean.getHeight();
        viewLayout.alpha = (float) gifBean.getAlpha() / 100;

        // A built-in gif is started by hand after loading, with its drawable cast to GifDrawable
        // to do so.
        if (!gifBean.isFile()) {
            //添加gif图片资源
            gifImageView.setImageResource(gifBean.getImgResource());

            //获取GifDrawable对象
            GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
            gifDrawable.start();
        } else {
            String path = gifBean.getFile();
            GifDrawable gifDrawable = null;
            try {
                // If the file cannot be opened, the drawable stays null and setImageDrawable
                // clears the view.
                gifDrawable = new GifDrawable(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            gifImageView.setImageDrawable(gifDrawable);
        }

        windows.updateViewLayout(gifImageView, viewLayout);

        gifImageView.setTag(gifBean);

    }

    //视频
    public void updateVideoView(final VideoBean videoBean) {
        flag = TypeNum.TYPE_VIDEO;

        if (!flagList.contains(TypeNum.TYPE_VIDEO)) {
            flagList.add(TypeNum.TYPE_VIDEO);
        }


        // The player and surface listener are made only with a new TextureView, and the listener
        // holds the bean of that first call; later calls change the window and volume but do not
        // start another clip.
        if (textureView == null) {
            textureView = new TextureView(mContext);
            mMediaPlayer = new MediaPlayer();
            windows.addView(textureView, viewLayout);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // Playback waits for this callback because the player needs a Surface to draw
                    // on; setup then runs off the main thread.
                    CreateWindows.this.surface = new Surface(surfaceTexture);
                    PlayerVideo playerVideo = new PlayerVideo(videoBean);
                    playerVideo.start();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // Returning true lets the TextureView release the SurfaceTexture itself once
                    // the player is stopped and released.
                    CreateWindows.this.surface = null;
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }


        viewLayout.x = videoBean.getLeft();
        viewLayout.y = videoBean.getTop();
        viewLayout.width = videoBean.getWidth();
        viewLayout.height = videoBean.getHeight();
        viewLayout.alpha = (float) videoBean.getAlpha() / 100;

        // Same percent scale as alpha, used for both channels: voice 40 gives 0.4 left and right.
        volumeTemp = (float) videoBean.getVoice() / 100;
        mMediaPlayer.setVolume(volumeTemp, volumeTemp);



        windows.updateViewLayout(textureView, viewLayout);

        textureView.setTag(videoBean);

    }

    //圆角窗口
    public void updateCornersView(CornersBean cornersBean) {
        if (!flagList.contains(TypeNum.TYPE_CORNERS)) {
            flagList.add(TypeNum.TYPE_CORNERS);
        }
        if (cornersView == null) {
            cornersView = new CornersView(mContext);
            windows.addView(cornersView, viewLayout);
        }

        cornersView.setRadius(cornersBean.getRadius());
        cornersView.setColor(cornersBean.getColor());


        viewLayout.alpha = 1;

        viewLayout.x = 0;
        viewLayout.y = 0;

        viewLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        viewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

        viewLayout.alpha = (float) cornersBean.getAlpha() / 100;
        windows.updateViewLayout(cornersView, viewLayout);

        cornersView.setTag(cornersBean);


    }


    //关闭指定view
    public void killView(int flag) {

        // Selecting the kind first lets getView and setNullView reach its view; flag keeps this
        // value afterwards.
        this.flag = flag;

        if (flagList.contains(flag)) {
            if (getView() != null) {
                windows.removeView(getView());
                setNullView();
            }
            // The cast to Integer makes remove delete the value instead of the element at that
            // index.
            flagList.remove((Integer) flag);
        }


    }
    //关闭所有View
    public void killAllView(){
        // Each kind is selected in turn so getView and setNullView reach its view; the list is
        // replaced after the loop, not changed inside it.
        for (int temp : flagList) {
            flag = temp;
            if (getView() != null) {
                windows.removeView(getView());
                setNullView();
            }
        }
        flag = 0;
        flagList = new ArrayList<>();
    }
    //获得指定的View
    public View getView() {

        // Returns null when the selected kind has no view yet or flag matches no code, such as 0.
        return flag == TypeNum.TYPE_IMG ? imageView
                : flag == TypeNum.TYPE_TEXT ? textView
                : flag == TypeNum.TYPE_EYE ? eyeTextView
                : flag == TypeNum.TYPE_TAN ? fruitView
                : flag == TypeNum.TYPE_FALL ? fallView
                : flag == TypeNum.TYPE_SNOW ? snowView
                : flag == TypeNum.TYPE_HEART ? heartView
                : flag == TypeNum.TYPE_GIF ? gifImageView
                : flag == TypeNum.TYPE_VIDEO ? textureView
                : flag == TypeNum.TYPE_CORNERS ? cornersView
                : null;

    }
    //清空指定View
    public void setNullView() {
        if (flag == TypeNum.TYPE_IMG) {
            imageView = null;
        } else if (flag == TypeNum.TYPE_TEXT) {
            textView = null;
        } else if (flag == TypeNum.TYPE_EYE) {
            eyeTextView = null;
        } else if (flag == TypeNum.TYPE_TAN) {
            fruitView = null;
        } else if (flag == TypeNum.TYPE_FALL) {
            fallView = null;
        } else if (flag == TypeNum.TYPE_SNOW) {
            snowView = null;
        }else if (flag == TypeNum.TYPE_HEART) {
            heartView = null;
        }else if (flag == TypeNum.TYPE_GIF) {
            gifImageView = null;
        }else if (flag == TypeNum.TYPE_VIDEO) {
            // For video, playback is stopped and the surface dropped along with the view; the
            // player object itself stays in its field.
            surface = null;
            mMediaPlayer.stop();
            textureView = null;
        }else if(flag == TypeNum.TYPE_CORNERS){
            cornersView = null;
        }
    }

    //隐藏
    public void updateGoneView() {
        for (int flagTemp : flagList) {
            flag = flagTemp;
            // The tag is saved before the view turns invisible, since showing again replays this
            // bean to restore position, size and alpha.
            hiddenBeanMap.put(flagTemp , getView().getTag());
            // Views stay in the window at alpha 0 instead of being removed, so flagList and the
            // view fields do not change.
            viewLayout.alpha = 0;
            windows.updateViewLayout(getView(), viewLayout);
            // The player is toggled, not just paused: a playing video pauses, and a stopped one
            // starts.
            if (flag == TypeNum.TYPE_VIDEO){
                if(!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }else{
                    mMediaPlayer.pause();
                }
            }
        }
    }
    //显示
    public void updateVisibleView() {
        for (int flagTemp : flagList){
            flag = flagTemp;
            // The cases are the TypeNum codes written as numbers; each bean goes back through its
            // own update, which re-adds nothing because the view already exists.
            Object object = hiddenBeanMap.get(flagTemp);
            switch (flagTemp){
                case 1:
                    updatePicView((PicBean)object);
                    break;
                case 2:
                    updateTextView((TextBean)object);
                    break;
                case 3:
                    updateEyeView((EyeBean)object);
                    break;
                case 4:
                    updateFruitView((FvBean)object);
                    break;
                case 5:
                    updateFallView((FallBean)object);
                    break;
                case 6:
                    updateSnowView((SnowBean)object);
                    break;
                case 7:
                    updateHeartView((HeartBean)object);
                    break;
                case 8:
                    updateGifView((GifBean)object);
                    break;
                case 9:
                    updateVideoView((VideoBean)object);
                    // Toggles the player again after hiding toggled it, so a video paused on hide
                    // plays again on show.
                    if(!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }else{
                        mMediaPlayer.pause();
                    }
                    break;
                case 10:
                    updateCornersView((CornersBean)object);
                    break;
            }
        }

    }

    //up
    public void updateUpView() {

        // The corners view is left out of fading. Fading acts on the view last selected by flag,
        // and does nothing once that view is closed.
        if (flag == TypeNum.TYPE_CORNERS || getView() == null) return;

            // Each call raises alpha by 0.05 while it is below 0.85, so the last step ends below
            // 0.9; e.g. 0.82 becomes 0.87 and the next call does nothing.
            if (viewLayout.alpha < 0.85) {
            if (flag == TypeNum.TYPE_VIDEO){
                // Restores the volume set by updateVideoView, undoing the mute applied when
                // updateDownView reached zero.
                mMediaPlayer.setVolume(volumeTemp, volumeTemp);
            }

                viewLayout.alpha = (float) (viewLayout.alpha + 0.05);
                windows.updateViewLayout(getView(), viewLayout);
            }


    }

    //down
    public void updateDownView() {
        if (flag == TypeNum.TYPE_CORNERS || getView() == null) return;

            // Each call lowers alpha by 0.05 and clamps it at 0; only a step that goes below zero
            // mutes the video, e.g. 0.03 becomes 0 and mutes.
            viewLayout.alpha = (float) (viewLayout.alpha - 0.05);
            if (viewLayout.alpha < 0) {
                viewLayout.alpha = 0;
                if (flag == TypeNum.TYPE_VIDEO){
                    mMediaPlayer.setVolume(0, 0);
                }
            }
            windows.updateViewLayout(getView(), viewLayout);


    }

    /**
     * Worker thread that sets the data source, attaches the surface, turns on looping and starts
     * playback on the shared player.
     */
    private class PlayerVideo extends Thread {
        private VideoBean videoBean;

        public PlayerVideo(VideoBean videoBean) {
            this.videoBean = videoBean;
        }


        @Override
        public void run() {
            if (videoBean.isFile()) {
                // A null or empty path is reported without touching the player, and the thread
                // ends.
                if (videoBean.getFile() != null && !videoBean.getFile().equals("")) {
                    try {
                        mMediaPlayer.setDataSource(mContext, Uri.parse(videoBean.getFile()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        showFailure();
                        return;
                    }
                } else {
                    showFailure();
                    return;
                }
            } else {
                // The built-in clip is opened and prepared on the player made in updateVideoView,
                // which keeps its volume, so it is started directly below.
                try {
                    mMediaPlayer.setDataSource(mContext, Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.gif));
                    mMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Music stream, the surface from the texture callback and looping are set before
            // playback starts in either branch below.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setSurface(surface);
            mMediaPlayer.setLooping(true);


            if (videoBean.isFile()) {
                // A file source is prepared in the background, so start is done in the prepared
                // callback instead of here.
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mMediaPlayer.start();
                    }
                });
            } else {
                mMediaPlayer.start();
            }
        }

        /** Shows the failure on the main thread; the caller then ends this worker thread. */
        private void showFailure() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "开启视频失败，请确保文件路径或者视频地址正确！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
