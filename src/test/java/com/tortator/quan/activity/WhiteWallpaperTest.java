/*
 * Signs up a user so that a current user exists, opens MainActivity and its settings page through
 * bt_setting, then clicks ll_white. The result is read back from Robolectric's WallpaperManager
 * shadow: the centre pixel of the system wallpaper must be white, and a toast must report success.
 */
package com.tortator.quan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.tortator.quan.R;
import com.tortator.quan.bean.MyUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings row ll_white sets a white bitmap as wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WhiteWallpaperTest {

    @Test
    public void whiteRowSetsWhiteWallpaper() {
        MyUser user = new MyUser();
        user.setUsername("10001");
        user.setPassword("pw");
        user.signUp(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser myUser, BmobException e) {
                assertNull(e);
            }
        });
        // Lets the sign-up callback run, so MainActivity starts with the user already stored as
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity queued on the main looper while starting, before its buttons
        // are pressed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.bt_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_white).performClick();

        // FLAG_SYSTEM asks for the home-screen wallpaper rather than the lock-screen one; if
        // nothing was set, this gives null and the next line throws.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Sampling only the centre pixel checks the colour without depending on the bitmap's size.
        assertEquals(Color.WHITE, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        assertEquals("设置白色壁纸成功！", ShadowToast.getTextOfLatestToast());
    }
}
