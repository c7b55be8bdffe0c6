/*
 * Runs one colour round trip for each of four screens. The screen's colour row is clicked, the
 * picker is built from the intent that click started for a result, and the picker's own result is
 * fed back through receiveResult. The check is then made on the bean inside the next service
 * intent the application recorded. Each screen sends its own bean class, which is why getColor is
 * called by reflection.
 */
package com.tortator.quan.colorpick;

import android.app.Activity;
import android.graphics.Color;
import android.widget.SeekBar;

import com.tortator.quan.R;
import com.tortator.quan.activity.type.EyeActivity;
import com.tortator.quan.activity.type.TextActivity;
import com.tortator.quan.corners.CornersActivity;
import com.tortator.quan.snowview.SnowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColorPickTest {

    // 颜色行 -> 选色界面 -> 确定 -> 界面发给服务的 bean 带着选的颜色
    @Test
    public void pickedColourReachesTheBeanSent() throws Exception {
        assertPicked(TextActivity.class, R.id.ll_color);
        assertPicked(SnowActivity.class, R.id.ll_select);
        assertPicked(CornersActivity.class, R.id.ll_color);
        assertPicked(EyeActivity.class, R.id.ll_color);
    }

    /**
     * The picker is built from pick.intent, so it sees exactly the extras the screen sent with its
     * request.
     */
    private void assertPicked(Class<? extends Activity> screenClass, int row) throws Exception {
        Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        screen.findViewById(row).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pick.intent).setup().get();
        ((SeekBar) picker.findViewById(R.id.sb_r)).setProgress(200);
        ((SeekBar) picker.findViewById(R.id.sb_b)).setProgress(50);
        picker.findViewById(R.id.bt_ok).performClick();
        // Passes the picker's result code and data back to the screen, as the system would when
        // the picker finishes.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Serializable bean = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getSerializableExtra("bean");
        // The screen's simple name is the assertion message, so a failure names the screen that
        // lost the colour.
        assertEquals(screenClass.getSimpleName(), Color.rgb(200, 0, 50), bean.getClass().getMethod("getColor").invoke(bean));
    }
}
