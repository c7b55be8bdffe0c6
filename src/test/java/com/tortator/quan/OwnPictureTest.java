/*
 * Checks that a picture picked in each picker ends up in the command a screen sends to
 * WindowService. There are three cases: an image overlay from the photo picker, a custom falling
 * item from the photo picker, and a custom GIF from the file picker. The pick helper clicks a row
 * and confirms which picker was asked for. It then replays a RESULT_OK carrying a single path
 * under that picker's result key and returns the last service start intent. The falling-item and
 * GIF rows first show a dialog and open no picker until the matching DataStore flag is set. Only
 * the first test runs the service and inspects its window.
 */
package com.tortator.quan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.tortator.quan.activity.type.ImageActivity;
import com.tortator.quan.bean.PicBean;
import com.tortator.quan.fallview.FallActivity;
import com.tortator.quan.fallview.FallBean;
import com.tortator.quan.gifview.GifActivity;
import com.tortator.quan.gifview.GifBean;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.WindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Own pictures chosen through the pickers: over the screen, as the falling item, as the GIF. */
@RunWith(RobolectricTestRunner.class)
public class OwnPictureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles after the click so work the click posts, such as a dialog or a service start, has run
     * before the checks.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean payDialogShown() {
        // Returns false when no dialog has been shown in this test. The cast expects the support
        // AlertDialog that the gated rows show.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Taps the row, checks the picker screen opened, answers it with one path; returns the command sent. */
    private Intent pick(Activity activity, int row, Class<?> picker, String key, String path) {
        click(activity, row);
        // The row must have started an activity for result; otherwise request is null and the next
        // line throws.
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        // The answer carries a one-element list under the picker's own key: "SELECTED_PHOTOS" for
        // the photo picker and Constant.RESULT_INFO for the file picker.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(key, new ArrayList<>(Collections.singletonList(path))));
        // Drains every started service and returns only the last one, or null if handling the
        // result started none.
        Intent i, last = null;
        while ((i = shadowOf(app).getNextStartedService()) != null) last = i;
        return last;
    }

    @Test
    public void ownPhotoOverTheScreen() throws Exception {
        // A real 20 by 10 PNG, so the window's drawable can later be checked for a width of 20.
        File photo = new File(app.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        Intent command = pick(activity, R.id.ll_pic, PhotoPickerActivity.class, "SELECTED_PHOTOS", photo.getPath());
        // Type 1 with a PicBean flagged as a file is the command the image screen sends for a
        // picked photo.
        assertEquals(1, command.getIntExtra("type", 0));
        PicBean bean = (PicBean) command.getSerializableExtra("bean");
        assertTrue(bean.isFile());

        // A service built just for this command. startCommand delivers it, and the service adds
        // its window to the WindowManager.
        Robolectric.buildService(WindowService.class, command).create().startCommand(0, 1);
        ImageView view = null;
        // Keeps the last ImageView among all windows. If the service added none, view stays null
        // and the width check throws.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (v instanceof ImageView) view = (ImageView) v;
        }
        // A width of 20 matches the written PNG, showing that the picked file itself was decoded.
        assertEquals(20, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void ownPhotoAsTheFallingItemIsGated() {
        FallActivity activity = Robolectric.buildActivity(FallActivity.class).setup().get();
        click(activity, R.id.ll_define);
        assertTrue(payDialogShown());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With the flag set, the same row opens the picker. The result becomes a type 5 command
        // whose FallBean holds the chosen path.
        new DataStore(activity).setFall_define(true);
        Intent command = pick(activity, R.id.ll_define, PhotoPickerActivity.class, "SELECTED_PHOTOS", "/sdcard/leaf.png");
        assertEquals(5, command.getIntExtra("type", 0));
        FallBean bean = (FallBean) command.getSerializableExtra("bean");
        assertTrue(bean.isDefine());
        assertEquals("/sdcard/leaf.png", bean.getFile());
    }

    @Test
    public void ownGifThroughTheFilePickerIsGated() {
        GifActivity activity = Robolectric.buildActivity(GifActivity.class).setup().get();
        click(activity, R.id.ll_select);
        assertTrue(payDialogShown());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With the flag set, the file picker opens. Its result becomes a type 8 command with a
        // GifBean marked as a file.
        new DataStore(activity).setGif_define(true);
        Intent command = pick(activity, R.id.ll_select, LFilePickerActivity.class, Constant.RESULT_INFO, "/sdcard/a.gif");
        assertEquals(8, command.getIntExtra("type", 0));
        GifBean bean = (GifBean) command.getSerializableExtra("bean");
        assertTrue(bean.isFile());
        assertEquals("/sdcard/a.gif", bean.getFile());
    }
}
