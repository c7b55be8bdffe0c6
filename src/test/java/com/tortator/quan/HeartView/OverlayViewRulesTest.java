/*
 * Robolectric tests of two animation rules. Hearts in a PeriscopeLayout appear every time
 * milliseconds and leave after duration. SnowView paints all flakes in one color, or each in a
 * random color when its color is 0. Native graphics mode renders the view into a real bitmap whose
 * pixels can be read.
 */
package com.tortator.quan.HeartView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;

import com.tortator.quan.R;
import com.tortator.quan.snowview.SnowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayViewRulesTest {

    // 每 time 毫秒出一颗爱心，duration 毫秒后移除
    @Test
    public void heartGoesAfterDurationAndNextComesAfterTime() {
        ShadowChoreographer.setPaused(true);    // 动画帧只随 pass 的时间走
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PeriscopeLayout hearts = (PeriscopeLayout) LayoutInflater.from(activity).inflate(R.layout.view_heart, null);
        hearts.setTime(1000);
        hearts.setDuration(400);
        hearts.addLoopHear();
        activity.setContentView(hearts);
        // The checks fall at 300, 700 and 1200 ms: one heart by 300, none after its 400 ms have
        // passed at 700, and the next one after the 1000 ms period at 1200.
        pass(300);
        assertEquals(1, hearts.getChildCount());
        pass(400);
        assertEquals(0, hearts.getChildCount());
        pass(500);
        assertEquals(1, hearts.getChildCount());
    }

    // 以 50 毫秒一步走时间，每步一帧动画
    private static void pass(int ms) {
        // Steps are always 50 ms, so a value that is not a multiple of 50 rounds up; for example,
        // pass(30) advances 50 ms.
        for (int t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // 颜色 0 时雪花各有颜色，否则全是所选颜色
    @Test
    public void snowColourZeroGivesManyColours() {
        SnowView snow = new SnowView(Robolectric.buildActivity(Activity.class).setup().get());
        snow.setSnowNum(40);
        // The layout gives the view the same 300 by 300 size as the bitmap, so the flakes spread
        // over the drawn area.
        snow.layout(0, 0, 300, 300);
        snow.setColor(0);
        assertTrue(opaqueColours(snow).size() > 5);
        snow.setColor(Color.RED);
        assertEquals(1, opaqueColours(snow).size());
        assertTrue(opaqueColours(snow).contains(Color.RED));
    }

    private Set<Integer> opaqueColours(SnowView snow) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        snow.draw(new Canvas(bitmap));
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Only fully opaque pixels count, so anti-aliased edges blended with the
                // transparent background add no extra colors.
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) colours.add(bitmap.getPixel(x, y));
            }
        }
        return colours;
    }
}
