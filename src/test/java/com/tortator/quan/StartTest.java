/*
 * Asks the package manager for the app's launch intent and checks that it names LoginActivity. It
 * then starts that screen from the same intent and checks that the two input fields and the two
 * buttons are visible.
 */
package com.tortator.quan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tortator.quan.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's launcher is the login screen, which shows its form to a new user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tortator.qin");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.et_username, R.id.et_password, R.id.bt_login, R.id.bt_register}) {
            // getVisibility reads only each view's own flag, so a hidden parent would not fail
            // this check.
            assertTrue(login.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }
}
