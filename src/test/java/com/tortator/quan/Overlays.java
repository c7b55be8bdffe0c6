package com.tortator.quan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.tortator.quan.util.WindowService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** Runs what the overlay screens send through one WindowService and reads the overlay windows. */
class Overlays {
    ServiceController<WindowService> service;

    /** Animation frames only follow the clock that a test moves, so endless animations let idle() return. */
    Overlays() {
        ShadowChoreographer.setPaused(true);
    }

    /** The last intent the screens started the service with, since the previous call. */
    static Intent lastServiceIntent() {
        Intent i, last = null;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            last = i;
        }
        return last;
    }

    /** Delivers the screens' last intent to the service (created on first use). */
    WindowService send() {
        Intent intent = lastServiceIntent();
        service = service == null ? Robolectric.buildService(WindowService.class, intent).create()
                : service.withIntent(intent);
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service.get();
    }

    /** Windows the service put on the WindowManager (activities' windows left out). */
    static List<View> views() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                views.add(v);
            }
        }
        return views;
    }

    /** The one overlay window, checked for position, size and alpha. */
    static View only(int x, int y, int width, int height, float alpha) {
        assertEquals(1, views().size());
        View view = views().get(0);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(x, lp.x);
        assertEquals(y, lp.y);
        assertEquals(width, lp.width);
        assertEquals(height, lp.height);
        assertEquals(alpha, lp.alpha, 0.001);
        return view;
    }

    static void seek(Activity activity, int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
