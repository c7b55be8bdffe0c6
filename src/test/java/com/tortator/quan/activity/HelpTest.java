/*
 * Opens HelpActivity in Robolectric, clicks the tv_huawei topic and checks the dialog that
 * follows: it must be showing, its message must begin with the Huawei floating-window steps, and
 * its positive button must read "thanks, got it".
 */
package com.tortator.quan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.tortator.quan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A help topic opens its dialog with its text. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void topicOpensDialogWithItsText() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.tv_huawei).performClick();
        // Runs whatever the click queued on the main looper before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message and android.R.id.button1 are the platform ids of an alert dialog's
        // message text and positive button.
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.startsWith("华为打开悬浮窗操作："));
        assertEquals("谢谢，知道了", ((TextView) dialog.findViewById(android.R.id.button1)).getText().toString());
    }
}
