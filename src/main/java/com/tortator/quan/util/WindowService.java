/*
 * Foreground service holding the overlay windows. Each start intent carries a "type" and a
 * Serializable "bean", and onStartCommand hands the bean to the matching update method of the
 * shared CreateWindows, or closes a window when type is above 1000. onCreate builds CreateWindows
 * and posts an ongoing notification whose two actions broadcast alpha changes. When DataStore's
 * getPingBi is true, watchTask polls usage events each second and hides the windows while an app
 * from getPingBiApps is in front. onDestroy stops the polling and removes every window.
 */
package com.tortator.quan.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import com.tortator.quan.HeartView.HeartBean;
import com.tortator.quan.R;
import com.tortator.quan.bean.EyeBean;
import com.tortator.quan.bean.FvBean;
import com.tortator.quan.bean.PicBean;
import com.tortator.quan.bean.TextBean;
import com.tortator.quan.corners.CornersBean;
import com.tortator.quan.fallview.FallBean;
import com.tortator.quan.gifview.GifBean;
import com.tortator.quan.snowview.SnowBean;
import com.tortator.quan.videoview.VideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 悬浮窗服务：按 "type" 和 "bean" 更新或关闭悬浮窗，常驻通知栏调节透明度，屏蔽列表中的应用在前台时隐藏悬浮窗
 */
public class WindowService extends Service {

    /**
     * The field is static and is replaced in every onCreate, so it refers to the windows of the
     * latest service instance.
     */
    public static CreateWindows createWindows;

    private static final String CHANNEL_ID = "window";

    /**
     * The service is constructed on the main thread, so watchTask runs there too.
     */
    private Handler handler = new Handler();
    /**
     * onStartCommand runs on every start, and this flag keeps watchTask from being posted more
     * than once.
     */
    private boolean watching = false;
    /**
     * Remembers whether the windows are hidden, so updateGoneView and updateVisibleView are called
     * only when the state changes.
     */
    private boolean hidden = false;

    //每秒查看一次前台应用
    private Runnable watchTask = new Runnable() {
        @Override
        public void run() {
            checkFrontApp();
            // The task reschedules itself, and only removeCallbacks in onDestroy ends the chain.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createWindows = new CreateWindows(this, (WindowManager) getSystemService(WINDOW_SERVICE));
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The bean must be the class that belongs to the type, or the cast below throws
        // ClassCastException.
        int type = intent.getIntExtra("type", 0);
        Serializable bean = intent.getSerializableExtra("bean");
        // For example, type 1008 closes the window of type 1008 - 1000 = 8.
        if (type > 1000) {
            createWindows.killView(type - 1000);
        } else if (type == TypeNum.TYPE_IMG) {
            createWindows.updatePicView((PicBean) bean);
        } else if (type == TypeNum.TYPE_TEXT) {
            createWindows.updateTextView((TextBean) bean);
        } else if (type == TypeNum.TYPE_EYE) {
            createWindows.updateEyeView((EyeBean) bean);
        } else if (type == TypeNum.TYPE_TAN) {
            createWindows.updateFruitView((FvBean) bean);
        } else if (type == TypeNum.TYPE_FALL) {
            createWindows.updateFallView((FallBean) bean);
        } else if (type == TypeNum.TYPE_SNOW) {
            createWindows.updateSnowView((SnowBean) bean);
        } else if (type == TypeNum.TYPE_HEART) {
            createWindows.updateHeartView((HeartBean) bean);
        } else if (type == TypeNum.TYPE_GIF) {
            createWindows.updateGifView((GifBean) bean);
        } else if (type == TypeNum.TYPE_VIDEO) {
            createWindows.updateVideoView((VideoBean) bean);
        } else if (type == TypeNum.TYPE_CORNERS) {
            createWindows.updateCornersView((CornersBean) bean);
        }
        //屏蔽列表（SVIP）
        if (!watching && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && new DataStore(this).getPingBi()) {
            // The flag is set before posting, so later starts skip this block, and polling starts
            // at most once per service instance.
            watching = true;
            handler.post(watchTask);
        }
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(watchTask);
        createWindows.killAllView();
        super.onDestroy();
    }

    //常驻通知，两个按钮调节透明度
    private void showNotification() {
        // Notification channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "悬浮窗", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("全局透明壁纸")
                .setContentText("悬浮窗正在显示")
                .setOngoing(true)
                .addAction(0, "更清晰", alphaIntent("AlphaUp"))
                .addAction(0, "更透明", alphaIntent("AlphaDown"))
                .build();
        startForeground(1, notification);
    }

    private PendingIntent alphaIntent(String action) {
        Intent intent = new Intent(this, MyNotifyReceiver.class).setAction(action);
        // Both actions use request code 0, but their different actions make them separate
        // PendingIntents. FLAG_UPDATE_CURRENT keeps each one up to date.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //最近几秒内切到前台的应用在屏蔽列表中则隐藏悬浮窗，离开后再显示
    private void checkFrontApp() {
        UsageStatsManager manager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Looking back 3 seconds while polling every second lets a foreground switch be seen in
        // several polls. The last MOVE_TO_FOREGROUND event in the range wins.
        UsageEvents events = manager.queryEvents(now - 3000, now);
        // One Event object is reused, and getNextEvent refills it on each pass.
        UsageEvents.Event event = new UsageEvents.Event();
        String front = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                front = event.getPackageName();
            }
        }
        // With no switch in the range, the current hidden state is kept.
        if (front == null) {
            return;
        }
        List<String> apps = new DataStore(this).getPingBiApps();
        // A null list is treated as empty.
        boolean listed = apps != null && apps.contains(front);
        if (listed && !hidden) {
            hidden = true;
            createWindows.updateGoneView();
        } else if (!listed && hidden) {
            hidden = false;
            createWindows.updateVisibleView();
        }
    }
}
