/*
 * Exercises VideoActivity together with WindowService inside Robolectric, with ShadowMediaPlayer
 * in place of real playback and a local VideoSite server for online pages. The screen never plays
 * anything itself: each action sends WindowService commands. The helpers drain these from the
 * application's started-service queue and keep the show commands. The tests then either inspect
 * that command's VideoBean or start WindowService by hand with it. Some results arrive from worker
 * threads, so several helpers poll for up to about five seconds.
 */
package com.tortator.quan.videoview;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.sun.net.httpserver.HttpServer;
import com.tortator.quan.R;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.util.WindowSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import site.VideoSite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoActivity activity;
    /**
     * Set by the create listener in setUp to the latest MediaPlayer the code built. It is volatile
     * so that a write from whichever thread creates the player is seen by the test thread's
     * polling loops.
     */
    private volatile MediaPlayer player;

    @Before
    public void setUp() {
        // This matches the 480 by 800 surface that showWithSurface hands over, so the static
        // window size and the surface agree.
        WindowSize.width = 480;
        WindowSize.height = 800;
        // Every data source reports a 1000 ms duration and no preparation delay, so preparing
        // succeeds at once unless addException registered a failure for that source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
        activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // The screen's receivers run on the main looper, so it is idled before looking for the
        // command they send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last "type" 9 command sent to WindowService since the previous call, or null. */
    private Intent lastShow() {
        Intent i, last = null;
        // Each call empties the queue: with queued types 9, 2, 9 it returns the third, and a
        // following call returns null until something new is started.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (i.getIntExtra("type", 0) == 9) last = i;
        }
        return last;
    }

    private VideoBean lastBean() {
        // Throws NullPointerException when no show command is queued, so it is only used right
        // after an action that must send one.
        return (VideoBean) lastShow().getSerializableExtra("bean");
    }

    private VideoBean awaitBean() throws InterruptedException {
        // 100 rounds of 50 ms give about five seconds. Each round idles the main looper first, so
        // a result posted back from a worker can reach the service queue.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent show = lastShow();
            if (show != null) return (VideoBean) show.getSerializableExtra("bean");
            Thread.sleep(50);
        }
        throw new AssertionError("no video sent to the service");
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Shows the bean of the screen's last command in the overlay and hands the overlay its surface. */
    private void showWithSurface() {
        // Robolectric only records startService, so the command is delivered by hand with flags 0
        // and start id 1.
        Robolectric.buildService(WindowService.class, lastShow()).create().startCommand(0, 1);
        TextureView view = null;
        // Keeps the last TextureView added to the window manager; if there is none, view stays
        // null and the next line throws.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (v instanceof TextureView) view = (TextureView) v;
        }
        // No real rendering happens, so the overlay learns of a surface only through this direct
        // listener call.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800);
    }

    /** Waits for the toast that a worker thread posts to the main thread. */
    private String awaitToast() throws InterruptedException {
        // The loop ends on any toast, old ones included, so a caller must reset ShadowToast first
        // when an earlier toast may still be recorded.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void builtInClipPlaysOnceSurfaceIsAvailable() throws Exception {
        click(R.id.ll_type1);
        showWithSurface();
        // This loop only sleeps and never idles the main looper, so the player must reach STARTED
        // without further main-thread work.
        for (int i = 0; i < 100 && shadowOf(player).getState() != ShadowMediaPlayer.State.STARTED; i++) {
            Thread.sleep(50);
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // 0.15 is the unmuted level; screenOffMutesAndUnlockRestoresTheVolume expects the same
        // value before muting and after unlock.
        assertEquals(0.15f, shadowOf(player).getLeftVolume(), 0.001);
    }

    @Test
    public void ownFileThatCannotBeOpenedSaysSo() throws Exception {
        // Registering an IOException for this exact data source makes setDataSource throw for it,
        // as it would for a file that is gone.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("/sdcard/gone.mp4")), new IOException());
        // Turns on the own-file option, so the dialog's positive button opens the file picker.
        new DataStore(activity).setVideo_define(true);
        click(R.id.ll_select);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker's result carries the chosen paths as a string list under
        // Constant.RESULT_INFO; here it holds one path.
        shadowOf(activity).receiveResult(picker.intent, VideoActivity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Constant.RESULT_INFO, new ArrayList<>(Collections.singletonList("/sdcard/gone.mp4"))));
        showWithSurface();
        assertEquals("开启视频失败，请确保文件路径或者视频地址正确！", awaitToast());
    }

    @Test
    public void ownFileThroughFilePickerAndGalleryIsGated() {
        click(R.id.ll_select);
        // Without the own-file flag the dialog still appears, but its positive button reads OK and
        // is not pressed.
        assertEquals("确定", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        new DataStore(activity).setVideo_define(true);

        click(R.id.ll_select);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LFilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, VideoActivity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Constant.RESULT_INFO, new ArrayList<>(Collections.singletonList("/sdcard/a.mp4"))));
        VideoBean bean = lastBean();
        assertTrue(bean.isFile());
        assertEquals("/sdcard/a.mp4", bean.getFile());

        Robolectric.setupContentProvider(Gallery.class, "media");
        click(R.id.ll_select);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, VideoActivity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        // Gallery builds the path from the URI's last segment, so id 7 gives /sdcard/DCIM/v7.mp4.
        // This shows the screen turned the content URI into a file path.
        assertEquals("/sdcard/DCIM/v7.mp4", lastBean().getFile());
    }

    /** The device's video gallery: one video, id 7. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * The cursor gets one row with a single value, so this only works when exactly one column
         * is asked for; MatrixCursor.addRow throws IllegalArgumentException for any other length.
         */
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/v" + uri.getLastPathSegment() + ".mp4"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void onlinePageThroughTheSite() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        HttpServer site = VideoSite.start(0);
        // The JDK's http.proxyHost and http.proxyPort send plain-http connections to the local
        // site. Both are cleared, and the server is stopped, in finally so later tests are not
        // affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + site.getAddress().getPort());
        try {
            click(R.id.bt_open);
            assertEquals("请输入视频播放网址", ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(R.id.et_site)).setText("https://www.iqiyi.com/v_19rr7p5k6c.html");
            // Five free opens count the toast down from 4 to 0, and each one sends a bean holding
            // the video address the site resolves.
            for (int left = 4; left >= 0; left--) {
                click(R.id.bt_open);
                assertEquals("还剩免费" + left + "次", ShadowToast.getTextOfLatestToast());
                assertEquals("http://vd.example-cdn.com/v_19rr7p5k6c.mp4", awaitBean().getFile());
            }
            // A sixth open only shows a dialog and sends no show command.
            click(R.id.bt_open);
            assertTrue(dialog().isShowing());
            assertNull(lastShow());

            // With video_line set to 10 the same open goes through again, and the bean it sends is
            // marked as a file.
            new DataStore(activity).setVideo_line(10);
            click(R.id.bt_open);
            assertTrue(awaitBean().isFile());

            // Clears the earlier toasts so that awaitToast waits for the failure message.
            ShadowToast.reset();
            ((EditText) activity.findViewById(R.id.et_site)).setText("https://www.iqiyi.com/no_such_page.html");
            click(R.id.bt_open);
            assertEquals("开启失败，请确保输入的网址正确。", awaitToast());
            // No dialog is left showing once the open has failed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            site.stop(0);
        }
    }

    @Test
    public void screenOffMutesAndUnlockRestoresTheVolume() {
        click(R.id.ll_type1);
        ServiceController<WindowService> service =
                Robolectric.buildService(WindowService.class, lastShow()).create().startCommand(0, 1);
        // Starting the service with the type1 command alone is enough to set the player's 0.15
        // volume.
        assertEquals(0.15f, shadowOf(player).getLeftVolume(), 0.001);
        broadcast(Intent.ACTION_SCREEN_OFF);
        // Screen off makes the screen send a new command. It is delivered to the same service with
        // start id 2, and it mutes the player.
        service.withIntent(lastShow()).startCommand(0, 2);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0.001);
        broadcast(Intent.ACTION_USER_PRESENT);
        // USER_PRESENT leads to a third command, start id 3, which brings the volume back to 0.15.
        service.withIntent(lastShow()).startCommand(0, 3);
        assertEquals(0.15f, shadowOf(player).getLeftVolume(), 0.001);
    }

    @Test
    public void type2SwitchesMutingOffAndOn() {
        TextView label = activity.findViewById(R.id.tv_voice);
        click(R.id.ll_type2);
        // The first type2 click turns lock-screen muting off, so the label reads "sound while
        // locked" and screen off sends nothing.
        assertEquals("锁屏有声", label.getText().toString());
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(lastShow());

        click(R.id.ll_type2);
        // A second click turns muting back on: screen off sends a bean with voice 0, and screen on
        // sends one with voice 15.
        assertEquals("锁屏静音", label.getText().toString());
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(0, lastBean().getVoice());
        broadcast(Intent.ACTION_SCREEN_ON);
        assertEquals(15, lastBean().getVoice());
    }
}
