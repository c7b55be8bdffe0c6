/*
 * Drives LoginActivity's form through Robolectric against the Bmob classes under stubs, whose
 * cloud runs inside the test process. submit fills and presses the form, then drains the main
 * looper. wentToMain counts a screen as successful when it started MainActivity and is finishing
 * itself. The tests mix these with BmobUser.logOut and the stored current user to cover register,
 * log-in, a restart, a wrong password, an empty field, and flags on the server's user record being
 * copied into DataStore at log-in.
 */
package com.tortator.quan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.tortator.quan.R;
import com.tortator.quan.bean.MyUser;
import com.tortator.quan.util.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher's log-in and register form against the Bmob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Each call builds a fresh activity, so earlier calls carry over only through the cloud's
     * records and the stored current user.
     */
    private LoginActivity submit(String name, String password, int button) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(button).performClick();
        // Lets the callbacks posted to the main looper run, so the screen has reacted to the
        // cloud's answer before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static boolean wentToMain(LoginActivity login) {
        // getNextStartedActivity gives null when nothing was started, and this line then throws
        // NullPointerException instead of returning false, so it is only used where a start is
        // expected.
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName()
                .equals(MainActivity.class.getName()) && login.isFinishing();
    }

    @Test
    public void registerThenLogInThenStartLoggedIn() {
        assertTrue(wentToMain(submit("10001", "pw", R.id.bt_register)));
        // Clears the current user that registering left behind, so the next submit has to go
        // through the log-in button.
        BmobUser.logOut();
        assertTrue(wentToMain(submit("10001", "pw", R.id.bt_login)));
        assertEquals("10001", BmobUser.getCurrentUser(MyUser.class).getUsername());
        // a restart of the launcher skips the form
        assertTrue(wentToMain(Robolectric.buildActivity(LoginActivity.class).setup().get()));
    }

    @Test
    public void wrongPasswordShowsServerError() {
        assertTrue(wentToMain(submit("10001", "pw", R.id.bt_register)));
        BmobUser.logOut();
        LoginActivity login = submit("10001", "wrong", R.id.bt_login);
        // The toast carries the cloud's own error message, not a text from the app.
        assertEquals("username or password incorrect.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(BmobUser.getCurrentUser(MyUser.class));
    }

    @Test
    public void emptyFieldShowsToast() {
        LoginActivity login = submit("10001", "", R.id.bt_login);
        // An empty password alone is enough to get the combined message that account and password
        // must not be empty.
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void svipUserOnNewInstallGetsAllFree() {
        // The user is created directly, with the all flag on its record, so the flag exists only
        // on the cloud side and not in the local store.
        MyUser svip = new MyUser();
        svip.setUsername("10002");
        svip.setPassword("pw");
        svip.setAll(true);
        svip.signUp(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser user, BmobException e) {
                assertNull(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        BmobUser.logOut();
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        // A fresh DataStore starts with all off, so the true value after log-in must come from the
        // user record; the same log-in also turns on isPay.
        assertFalse(store.getAll());
        assertTrue(wentToMain(submit("10002", "pw", R.id.bt_login)));
        assertTrue(store.getAll());
        assertTrue(store.getIsPay());
    }
}
