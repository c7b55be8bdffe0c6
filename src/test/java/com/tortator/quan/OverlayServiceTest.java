/*
 * Drives the overlay settings screens, the main screen and WindowService under Robolectric, then
 * checks the overlay windows they produce. A screen's controls start the service with an intent.
 * The Overlays helper takes the last such intent and delivers it to one service instance, so
 * overlays sent by several screens build up in the same service. Each test starts from a 480 by
 * 800 screen held in the static WindowSize fields. The main screen is reached through a user
 * signed up on Bmob first. Stopped services and started activities are read from the application
 * shadow's queues, which the helpers drain so each check sees only later events.
 */
package com.tortator.quan;

import static com.tortator.quan.Overlays.click;
import static com.tortator.quan.Overlays.only;
import static com.tortator.quan.Overlays.seek;
import static com.tortator.quan.Overlays.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tortator.qin.wxapi.WXEntryActivity;
import com.tortator.quan.HeartView.HeartActivity;
import com.tortator.quan.activity.MainActivity;
import com.tortator.quan.activity.type.ImageActivity;
import com.tortator.quan.activity.type.TextActivity;
import com.tortator.quan.bean.MyUser;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.util.WindowSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.Collections;

/**
 * Fields are built again for each test, so each test gets an Overlays with no service yet. The
 * DataStore is built on the same application the screens use, so it reads back what they saved.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataStore dataStore = new DataStore(app);
    private final Overlays overlays = new Overlays();

    /**
     * Full-screen overlays take these static sizes, which is why the checks expect width 480 and
     * height 800 at position 0, 0.
     */
    @Before
    public void screenSize() {
        WindowSize.width = 480;
        WindowSize.height = 800;
    }

    /** An image overlay at alpha 0.4 (full screen), shown through its screen. */
    private WindowService showImage() {
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // Progress 40 on sb_1 is what the later checks read back as window alpha 0.4.
        seek(screen, R.id.sb_1, 40);
        // Returns the running service so its foreground notification can be read.
        return overlays.send();
    }

    /** The main screen of a signed-up user. */
    private MainActivity main() {
        MyUser user = new MyUser();
        user.setUsername("tester");
        user.setPassword("123456");
        user.signUp(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser result, BmobException e) {
            }
        });
        // Runs the queued main-looper work so the sign-up finishes before the main screen needs a
        // current user.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the services stopped and the activity started while the main screen was set up. A
        // test's next stoppedService() or getNextStartedActivity() then reflects only its own
        // clicks.
        stoppedService();
        shadowOf(app).getNextStartedActivity();
        return main;
    }

    /** The last service stopped since the previous call. */
    private String stoppedService() {
        Intent i, last = null;
        // Empties the whole queue but keeps only the last entry. When nothing was stopped since
        // the previous drain the result is null, which the kinds test uses to show that the
        // service was kept.
        while ((i = shadowOf(app).getNextStoppedService()) != null) {
            last = i;
        }
        return last == null ? null : last.getComponent().getClassName();
    }

    /** Presses the notification button with that action: sends its PendingIntent, then lets a frame pass. */
    private static void press(Notification notification, String action) throws Exception {
        for (Notification.Action button : notification.actions) {
            // Buttons are matched by the action of the intent saved in each PendingIntent's
            // shadow. If no button carries that action, nothing is sent and the state stays as it
            // was.
            if (action.equals(shadowOf(button.actionIntent).getSavedIntent().getAction())) {
                button.actionIntent.send();
                // The clock is moved rather than just idled, because Overlays pauses the
                // Choreographer and frames then come only as the clock advances.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
    }

    @Test
    public void notificationButtonsStepAlpha() throws Exception {
        Notification notification = shadowOf(showImage()).getLastForegroundNotification();
        // The ongoing flag shows the notification belongs to the foreground service and cannot be
        // swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // One AlphaDown step takes alpha from 0.4 to 0.35, and one AlphaUp step brings it back to
        // 0.4.
        press(notification, "AlphaDown");
        only(0, 0, 480, 800, 0.35f);
        press(notification, "AlphaUp");
        only(0, 0, 480, 800, 0.4f);

        // A second ImageActivity sends the close command, and send() delivers it to the same
        // service. After that, the old notification's buttons must not bring back a window.
        click(Robolectric.buildActivity(ImageActivity.class).setup().get(), R.id.ll_close);
        overlays.send();
        press(notification, "AlphaUp");
        press(notification, "AlphaDown");
        assertTrue(views().isEmpty());
    }

    @Test
    public void closeRowOfSettingsRemovesEveryOverlay() {
        showImage();
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        seek(text, R.id.sb_1, 70);
        overlays.send();
        // The image overlay and the text overlay at progress 70 are two windows held by one
        // service.
        assertEquals(2, views().size());
        click(main(), R.id.ll_close);
        assertEquals(WindowService.class.getName(), stoppedService());
        // The shadow only records the stop. The test runs onDestroy through the controller, and
        // the windows are expected to be gone only after that.
        overlays.service.destroy();
        assertTrue(views().isEmpty());
    }

    @Test
    public void kindsSwitchOffersShareUntilSharedAndKeepsServiceWhenOn() {
        MainActivity main = main();
        // While kinds is off, the text row stops WindowService and opens TextActivity.
        click(main, R.id.ll_text);
        assertEquals(WindowService.class.getName(), stoppedService());
        assertEquals(TextActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.ll_kinds);
        // Without a share, the kinds row shows a dialog and leaves the kinds flag false.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dataStore.getKinds());

        dataStore.setShared(true);
        click(main, R.id.ll_kinds);
        assertTrue(dataStore.getKinds());
        // Drained here so the null check below sees only the text-row click.
        stoppedService();
        click(main, R.id.ll_text);
        // With kinds on, the text row no longer stops the service.
        assertNull(stoppedService());
    }

    @Test
    public void weChatShareUnlocksKindsAndHearts() {
        MainActivity main = main();
        click(main, R.id.ll_love);
        // Before the heart is unlocked, the love row shows a dialog and opens no screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The entry screen is only created. onResp is called directly with a successful response
        // per transaction, "kind" and then "heart", which set the shared flag and the heart flag.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        for (String transaction : new String[]{"kind", "heart"}) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = transaction;
            entry.onResp(resp);
        }
        assertTrue(dataStore.getShared());
        assertTrue(dataStore.getHeart());
        click(main, R.id.ll_love);
        assertEquals(HeartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listedAppInFrontHidesOverlaysUntilItLeaves() {
        // Turns on blocking for one package, so only that package's arrival in front should hide
        // the overlay.
        dataStore.setPingBi(true);
        dataStore.setPingBiApps(Collections.singletonList("com.example.game"));
        showImage();
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        usage.addEvent("com.example.game", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The one-second advance lets delayed main-looper work, including the service's reading of
        // usage events, run before the window is checked. Alpha 0 hides the overlay but keeps the
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        only(0, 0, 480, 800, 0f);
        // The newer foreground event is for a package not in the list, so the overlay returns to
        // its own alpha of 0.4.
        usage.addEvent("com.example.home", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        only(0, 0, 480, 800, 0.4f);
    }
}
