/*
 * Covers the main screen's rows and dialogs that read or write Bmob data, for a user signed up
 * before each test. Cloud.post sends a JSON operation naming a table. The tests use it to add or
 * change rows between clicks and to read rows back afterwards. Each check reads the latest dialog,
 * toast or started intent after the main looper has idled.
 */
package com.tortator.quan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.Cloud;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.tortator.quan.R;
import com.tortator.quan.bean.MyUser;
import com.tortator.quan.util.DataStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's Bmob-backed dialogs and rows, for a signed-up user. */
@RunWith(RobolectricTestRunner.class)
public class BmobDialogsTest {

    /**
     * Set before each test, and replaced when a test recreates or restarts the main screen.
     */
    private MainActivity main;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Returns the most recently shown dialog, which after a button press may be a new one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private Intent started() {
        // Pops the next started activity, or returns null when none was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Before
    public void signUpAndStart() {
        MyUser user = new MyUser();
        user.setUsername("10001");
        user.setPassword("pw");
        user.signUp(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
                // Fails the test only if the callback runs with an error, and the idle below makes
                // it run before main is built.
                assertNull(e);
            }
        });
        idle();
        main = start();
    }

    @Test
    public void startupMessageNotAgainStoresTitle() {
        // The startup message comes up on the first start. Its negative button stores the title,
        // and a second start then shows no further dialog.
        assertEquals("欢迎使用全局透明壁纸，使用前请先看设置里的使用帮助。", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("欢迎使用", new DataStore(main).getMsgTitle());
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    private void onlyPageShown(Class<? extends Fragment> page) {
        // Main is expected to hold exactly two fragments, with only the given page visible.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(page.isInstance(fragment), fragment.getView().isShown());
        }
    }

    @Test
    public void recreatedMainKeepsOnePagePerButtonAndMessageOnce() {
        // A controller of its own, so the screen can be recreated. Each recreation must restore
        // the two pages rather than add more, and must not show the startup message again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        int shown = ShadowDialog.getShownDialogs().size();
        main = controller.recreate().get();
        click(R.id.bt_setting);
        onlyPageShown(SettingsFragment.class);
        main = controller.recreate().get();
        click(R.id.bt_content);
        onlyPageShown(ContentFragment.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void checkUpdate() throws Exception {
        click(R.id.ll_update);
        assertEquals("当前是最新版本，无需更新", ShadowToast.getTextOfLatestToast());
        // Adds an update row with version 3.8. The update row then offers a dialog, whose positive
        // button opens the download link.
        Cloud.post("{\"op\":\"update\",\"table\":\"NewUpdateBean\",\"data\":{\"objectId\":\"u0001\",\"version\":\"3.8\"}}");
        click(R.id.ll_update);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://app.example/apk/beifeng.apk", started().getDataString());
    }

    @Test
    public void qqGroupOpensConfigQq() {
        click(R.id.ll_qq);
        // The configured group key appears percent-encoded at the end of the started intent's
        // data.
        assertTrue(started().getDataString().endsWith("k%3D100200300"));
    }

    @Test
    public void svipDialogButtonsFromConfig() {
        click(R.id.ll_svip);
        assertEquals("激活码解锁全部功能，一次购买永久使用。", message(dialog()));
        // The message and the neutral label come from configuration. The negative button opens the
        // purchase link.
        assertEquals("查询订单", dialog().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://shop.example/buy/beifeng", started().getDataString());
    }

    private void activate(String code) {
        // The positive button of the first dialog opens a second dialog, where the code is typed
        // and confirmed.
        click(R.id.ll_svip);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog codeDialog = dialog();
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(code);
        press(codeDialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void activation() throws Exception {
        // An empty code is rejected before any lookup, and an unknown code gets the invalid-code
        // toast.
        activate("");
        assertEquals("请输入激活码，不能为空", ShadowToast.getTextOfLatestToast());
        activate("VIP888");
        assertEquals("无效的激活码", ShadowToast.getTextOfLatestToast());
        // Creates an inactive code for this app, after which the same code activates.
        Cloud.post("{\"op\":\"create\",\"table\":\"NewCodeBean\",\"data\":"
                + "{\"code\":\"VIP888\",\"appName\":\"beifeng\",\"active\":false}}");
        activate("VIP888");
        assertEquals("恭喜您，软件激活成功", ShadowToast.getTextOfLatestToast());
        // Success sets the local all flag and the user's all flag, and a fresh main screen shows
        // SVIP.
        assertTrue(new DataStore(main).getAll());
        assertTrue(BmobUser.getCurrentUser(MyUser.class).isAll());
        assertEquals("SVIP", ((TextView) start().findViewById(R.id.tv_svip)).getText().toString());
        String codes = Cloud.post("{\"op\":\"find\",\"table\":\"NewCodeBean\",\"data\":{\"code\":\"VIP888\"}}");
        // The code row is expected to be marked active and tied to the signed-up username.
        assertTrue(codes.contains("\"active\":true") && codes.contains("\"userName\":\"10001\""));
    }

    @Test
    public void myAccountDialog() {
        click(R.id.ll_my);
        assertTrue(message(dialog()).startsWith("账号：10001"));
    }

    @Test
    public void logOutReturnsToLogin() {
        // Logging out clears the current user, opens the login screen and finishes main.
        click(R.id.bt_logout);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(BmobUser.getCurrentUser(MyUser.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void moreAppsListsAdsAndOpensJumpUrl() {
        click(R.id.ll_more);
        MyAppListActivity more = Robolectric.buildActivity(MyAppListActivity.class, started()).setup().get();
        idle();
        RecyclerView list = more.findViewById(R.id.rv_my_app);
        // Three entries are listed, and each row is itself an ImageView that has loaded a picture.
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(((ImageView) list.getChildAt(0)).getDrawable());
        // The second entry opens nothing, while the first opens its link with ACTION_VIEW.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(more).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://app.example/apk/one", open.getDataString());
    }
}
