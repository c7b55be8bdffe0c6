/*
 * Registers a user and then logs in on the launcher screen, filling both form fields each time.
 * The main screen is then built from the intent that login started. Each screen's drawn window is
 * saved as a PNG. Native graphics and a fixed 360 by 640 dp xhdpi device make the images real
 * renderings at a fixed size.
 */
package com.tortator.quan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;

import com.tortator.quan.activity.LoginActivity;
import com.tortator.quan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the host would (README: mvn -B test -Dtest=StartApp): the launcher, a user registered
 * and logged in against the Bmob stand-in in stubs/, then the main screen. Saves target/login.png and
 * target/main.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("10001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        save(login, "login");
        login.findViewById(R.id.bt_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears any session left by registration, so the second screen gets through by its own
        // login button.
        BmobUser.logOut();

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("10001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Built from the intent the login screen started, so main receives whatever extras login
        // passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "main");
        // The name printed comes from the current user the login set.
        System.out.println("Started " + main.getClass().getSimpleName() + " for "
                + BmobUser.getCurrentUser(com.tortator.quan.bean.MyUser.class).getUsername());
    }

    /**
     * Draws the decor view at its laid-out size. setup() must have laid the window out first,
     * since Bitmap.createBitmap throws on a width or height of zero.
     */
    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
