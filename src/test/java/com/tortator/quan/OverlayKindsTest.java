/*
 * Runs every overlay settings screen under Robolectric. Each test moves the screen's seek bars,
 * picks colors through a faked picker result, passes what the screen sent to WindowService with
 * overlays.send, checks the one window with only against the expected left, top, width, height and
 * alpha, and then closes it. The gif test checks only the intents.
 */
package com.tortator.quan;

import static com.tortator.quan.Overlays.click;
import static com.tortator.quan.Overlays.lastServiceIntent;
import static com.tortator.quan.Overlays.only;
import static com.tortator.quan.Overlays.seek;
import static com.tortator.quan.Overlays.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.quan.HeartView.HeartActivity;
import com.tortator.quan.activity.type.EyeActivity;
import com.tortator.quan.activity.type.ImageActivity;
import com.tortator.quan.activity.type.TanActivity;
import com.tortator.quan.activity.type.TextActivity;
import com.tortator.quan.colorpick.ColorPickerActivity;
import com.tortator.quan.corners.CornersActivity;
import com.tortator.quan.corners.CornersBean;
import com.tortator.quan.fallview.FallActivity;
import com.tortator.quan.gifview.GifActivity;
import com.tortator.quan.gifview.GifBean;
import com.tortator.quan.snowview.SnowActivity;
import com.tortator.quan.snowview.SnowBean;
import com.tortator.quan.util.WindowSize;
import com.tortator.quan.videoview.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Each overlay kind: its screen -> WindowService -> a window with the bean's place, size and alpha -> close removes it. */
@RunWith(RobolectricTestRunner.class)
public class OverlayKindsTest {
    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so FULL expects a window that fills
     * that dimension.
     */
    private static final int FULL = -1;
    private final Overlays overlays = new Overlays();

    @Before
    public void screenSize() {
        // These values are reset before each test because they are static. The gif test's expected
        // width of 480 is this value.
        WindowSize.width = 480;
        WindowSize.height = 800;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start and resume, so its views exist before
        // seek and click.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The row opens the colour picker, which returns the colour. */
    private static void pickColor(Activity screen, int row, int color) {
        click(screen, row);
        // The screen must start the picker for a result. receiveResult then returns the "color"
        // extra without running ColorPickerActivity.
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ColorPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("color", color));
    }

    private void closes(Activity screen, int row) {
        click(screen, row);
        // Sending the close intent must leave no overlay window.
        overlays.send();
        assertTrue(views().isEmpty());
    }

    @Test
    public void image() {
        ImageActivity screen = open(ImageActivity.class);
        click(screen, R.id.ll_type2);
        seek(screen, R.id.sb_2, 100);
        seek(screen, R.id.sb_3, 200);
        seek(screen, R.id.sb_4, 300);
        seek(screen, R.id.sb_5, 400);
        // Bars sb_2 to sb_5 set left, top, width and height, and sb_1 sets alpha as a percentage,
        // so 50 becomes the 0.5 checked below.
        seek(screen, R.id.sb_1, 50);
        overlays.send();
        only(100, 200, 300, 400, 0.5f);
        closes(screen, R.id.ll_close);
    }

    @Test
    public void text() {
        TextActivity screen = open(TextActivity.class);
        seek(screen, R.id.sb_2, 40);
        seek(screen, R.id.sb_3, 60);
        seek(screen, R.id.sb_1, 70);
        pickColor(screen, R.id.ll_color, Color.RED);
        ((EditText) screen.findViewById(R.id.et_text)).setText("你好");
        overlays.send();
        // The text window keeps the left and top that were set but fills both width and height,
        // and it shows the typed text in the picked color.
        TextView view = (TextView) only(40, 60, FULL, FULL, 0.7f);
        assertEquals("你好", view.getText().toString());
        assertEquals(Color.RED, view.getCurrentTextColor());
        closes(screen, R.id.ll_close);
    }

    @Test
    public void eye() {
        EyeActivity screen = open(EyeActivity.class);
        seek(screen, R.id.sb_1, 45);
        pickColor(screen, R.id.ll_color, Color.YELLOW);
        overlays.send();
        // The eye window covers the screen from 0, 0, with a ColorDrawable background in the
        // picked color and an alpha of 0.45 from the bar's 45.
        assertEquals(Color.YELLOW, ((ColorDrawable) only(0, 0, FULL, FULL, 0.45f).getBackground()).getColor());
        closes(screen, R.id.ll_close);
    }

    @Test
    public void bouncingPictures() {
        TanActivity screen = open(TanActivity.class);
        seek(screen, R.id.sb_2, 30);
        seek(screen, R.id.sb_3, 40);
        seek(screen, R.id.sb_6, 50);
        seek(screen, R.id.sb_1, 60);
        overlays.send();
        only(30, 40, 75, FULL, 0.6f);
        closes(screen, R.id.ll_close);
    }

    @Test
    public void fallingLeaves() {
        FallActivity screen = open(FallActivity.class);
        click(screen, R.id.ll_type2);
        seek(screen, R.id.sb_0, 40);
        overlays.send();
        only(0, 0, FULL, FULL, 0.4f);
        closes(screen, R.id.ll_close);
    }

    @Test
    public void snow() {
        SnowActivity screen = open(SnowActivity.class);
        seek(screen, R.id.sb_0, 30);
        pickColor(screen, R.id.ll_select, Color.BLUE);
        overlays.send();
        // The snow window keeps its SnowBean as the view tag, and the picked blue is read from
        // there.
        assertEquals(Color.BLUE, ((SnowBean) only(0, 0, FULL, FULL, 0.3f).getTag()).getColor());
        closes(screen, R.id.ll_close);
    }

    @Test
    public void hearts() {
        HeartActivity screen = open(HeartActivity.class);
        seek(screen, R.id.sb_0, 50);
        overlays.send();
        only(0, 0, FULL, FULL, 0.5f);
        // The heart screen closes through bt_close instead of ll_close.
        closes(screen, R.id.bt_close);
    }

    /** GifDrawable cannot load here, so this stops at what the screen sends. */
    @Test
    public void gif() {
        GifActivity screen = open(GifActivity.class);
        seek(screen, R.id.sb_2, 10);
        seek(screen, R.id.sb_1, 20);
        Intent show = lastServiceIntent();
        // 8 is the type this screen sends for a GIF. The close below sends 1008, which
        // WindowService reads as closing type 1008 - 1000 = 8.
        assertEquals(8, show.getIntExtra("type", 0));
        GifBean bean = (GifBean) show.getSerializableExtra("bean");
        assertEquals(10, bean.getLeft());
        assertEquals(20, bean.getAlpha());
        // 480 is the WindowSize.width set in screenSize.
        assertEquals(480, bean.getWidth());
        click(screen, R.id.ll_close);
        assertEquals(1008, lastServiceIntent().getIntExtra("type", 0));
    }

    @Test
    public void video() {
        VideoActivity screen = open(VideoActivity.class);
        seek(screen, R.id.sb_2, 10);
        seek(screen, R.id.sb_3, 20);
        seek(screen, R.id.sb_4, 300);
        seek(screen, R.id.sb_5, 400);
        seek(screen, R.id.sb_1, 50);
        overlays.send();
        only(10, 20, 300, 400, 0.5f);
        closes(screen, R.id.ll_close);
    }

    @Test
    public void roundCorners() {
        CornersActivity screen = open(CornersActivity.class);
        seek(screen, R.id.sb_1, 80);
        pickColor(screen, R.id.ll_color, Color.GREEN);
        overlays.send();
        // The alpha of 0.8 comes from sb_1, the bar bound as sb_alpha, and the window's tag holds
        // the bean with the picked green.
        assertEquals(Color.GREEN, ((CornersBean) only(0, 0, FULL, FULL, 0.8f).getTag()).getColor());
        closes(screen, R.id.ll_close);
    }
}
