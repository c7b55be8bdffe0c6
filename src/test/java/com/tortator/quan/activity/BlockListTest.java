/*
 * Tests AppTestActivity and AppTestAdapter, which list launchable installed apps with a tick box
 * each and save the ticked package names through DataStore. Before each test, two launcher apps
 * are registered with the shadow package manager. The screen scans in the background, so open()
 * polls until rows appear. rows() lays the RecyclerView out at a large fixed size so every row
 * exists as a child view. Further tests cover select-all and invert, search through a dialog, tick
 * state across new lists in the adapter, and the settings row that asks for usage access before
 * opening the list.
 */
package com.tortator.quan.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.quan.R;
import com.tortator.quan.bean.MyAppBean;
import com.tortator.quan.bean.MyUser;
import com.tortator.quan.util.AppTestAdapter;
import com.tortator.quan.util.DataStore;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    @Before
    public void installApps() {
        // One Chinese label and one Latin label, so the search "music" matches exactly one app.
        install("com.example.notes", "记事本");
        install("com.example.music", "Music Player");
    }

    private void install(String pkg, String label) {
        // Each package also gets an activity with a MAIN/LAUNCHER filter, so a query for launcher
        // activities finds it and not only the bare package.
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is the label the package manager reports, and it becomes the row's
        // shown name.
        info.applicationInfo.nonLocalizedLabel = label;
        spm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the list and waits for the background scan to fill it. */
    private ActivityController<AppTestActivity> open() throws InterruptedException {
        ActivityController<AppTestActivity> c = Robolectric.buildActivity(AppTestActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_app);
        // Polls up to 500 times, 10 ms apart, for about five seconds. The sleep gives the
        // background scan time, and idle() runs the results it posts to the main thread. If the
        // list never fills, this returns anyway and later checks fail.
        for (int i = 0; i < 500 && rv.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        return c;
    }

    /** Name -> ticked, for every row on screen. */
    private static Map<String, Boolean> rows(AppTestActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_app);
        // Without a measure and layout, the RecyclerView has no child rows. The 5000-pixel height
        // leaves room for every row at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // Keyed by the shown name, so two rows with the same name would collapse into one entry.
        Map<String, Boolean> rows = new LinkedHashMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.tv_name)).getText().toString(),
                    ((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
        }
        return rows;
    }

    private static void search(AppTestActivity a, String text) {
        a.findViewById(R.id.bt_search).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_search)).setText(text);
        // The positive button runs the search; idle() then lets the list refresh before rows are
        // read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listShowsInstalledAppsWithSelectAllAndInvert() throws Exception {
        AppTestActivity a = open().get();
        Map<String, Boolean> rows = rows(a);
        assertEquals(Boolean.FALSE, rows.get("记事本"));
        assertEquals(Boolean.FALSE, rows.get("Music Player"));

        // Select-all ticks every row, and invert then flips every box, so every box ends up
        // unticked.
        a.findViewById(R.id.bt_all).performClick();
        assertFalse(rows(a).containsValue(false));
        a.findViewById(R.id.bt_fan).performClick();
        assertFalse(rows(a).containsValue(true));
    }

    @Test
    public void tickedAppsAreSavedOnLeavingAndTickedOnReopening() throws Exception {
        ActivityController<AppTestActivity> c = open();
        RecyclerView rv = c.get().findViewById(R.id.rv_app);
        // Lays the list out first so the row to tick exists as a child.
        rows(c.get());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals("记事本")) {
                row.findViewById(R.id.checkbox).performClick();
            }
        }
        // Ticks are saved only while the screen is torn down, and the stored list holds package
        // names, not labels.
        c.pause().stop().destroy();
        assertEquals(Collections.singletonList("com.example.notes"),
                new DataStore(RuntimeEnvironment.getApplication()).getPingBiApps());

        // A new screen reads the saved list back and ticks only the saved app.
        Map<String, Boolean> rows = rows(open().get());
        assertEquals(Boolean.TRUE, rows.get("记事本"));
        assertEquals(Boolean.FALSE, rows.get("Music Player"));
    }

    @Test
    public void searchShowsHitsEmptyRestoresNoHitToasts() throws Exception {
        AppTestActivity a = open().get();
        int all = rows(a).size();

        // "music" finds "Music Player", so the search ignores case. While a filter is shown,
        // select-all and invert are disabled.
        search(a, "music");
        assertEquals(Collections.singletonMap("Music Player", false), rows(a));
        assertFalse(a.findViewById(R.id.bt_all).isEnabled());
        assertFalse(a.findViewById(R.id.bt_fan).isEnabled());

        // An empty search restores the full list and turns the buttons back on.
        search(a, "");
        assertEquals(all, rows(a).size());
        assertTrue(a.findViewById(R.id.bt_all).isEnabled());

        search(a, "zzz");
        assertEquals("没有搜索结果", ShadowToast.getTextOfLatestToast());
    }

    /** The adapter's rows as the list draws them: each row's box, ticked or not. */
    private static List<Boolean> boxes(AppTestAdapter adapter) {
        // The parent RecyclerView with a layout manager lets onCreateViewHolder inflate rows. Each
        // position is bound to a fresh holder directly, without layout.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        List<Boolean> boxes = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AppTestAdapter.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            boxes.add(holder.checkBox.isChecked());
        }
        return boxes;
    }

    private static List<MyAppBean> apps(int... ids) {
        List<MyAppBean> apps = new ArrayList<>();
        for (int id : ids) {
            // Beans carry only an id and the name app plus the id.
            MyAppBean bean = new MyAppBean();
            bean.setId(id);
            bean.setAppName("app" + id);
            apps.add(bean);
        }
        return apps;
    }

    @Test
    public void adapterKeepsBoxesOfANewListAndOfAppsNotSavedYet() {
        AppTestAdapter adapter = new AppTestAdapter(RuntimeEnvironment.getApplication());
        // The second setData replaces the first list, so select-all ticks only the two current
        // apps.
        adapter.setData(apps(0, 1, 2), null);
        adapter.setData(apps(0, 1), null);
        adapter.all();
        assertEquals(Arrays.asList(true, true), boxes(adapter));

        adapter.saveData();
        List<MyAppBean> withNewApp = apps(0, 5);
        // After saving with apps 0 and 1 ticked, a list of apps 0 and 5 keeps app 0 ticked and
        // starts app 5, which was never saved, unticked.
        adapter.setData(withNewApp, adapter.getMapTemp(withNewApp));
        assertEquals(Arrays.asList(true, false), boxes(adapter));
    }

    @Test
    public void blockRowWithoutUsageAccessStillOpensListFromDialog() {
        MyUser user = new MyUser();
        user.setUsername("block");
        user.setPassword("123456");
        user.signUp(new SaveListener<MyUser>() {
            @Override
            public void done(MyUser result, BmobException e) {
            }
        });
        idle();
        Application app = RuntimeEnvironment.getApplication();
        // Setting the usage-stats app-op to MODE_IGNORED makes the main screen see usage access as
        // missing.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Switches to the settings page, where the block row lives.
        main.findViewById(R.id.bt_setting).performClick();
        idle();

        main.findViewById(R.id.ll_pingbi).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // startActivityForResult is recorded in both shadow queues, so the same usage-access
        // settings launch is read from each.
        IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Cancelling from settings leaves access missing, so the list must not open.
        shadowOf(main).receiveResult(settings.intent, MainActivity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.ll_pingbi).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens the app list without usage access.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(AppTestActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
