/*
 * Lets the user choose which installed apps are blocked. On creation it scans installed apps on a
 * background thread, then on the main thread marks the apps whose package names DataStore already
 * holds and feeds the list to AppTestAdapter. The toolbar buttons select all, run Fanxuan or
 * search by app name, and a search replaces the adapter data with the matches. When the activity
 * is destroyed, the adapter's flags are turned back into package names and saved to DataStore.
 */
package com.tortator.quan.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.quan.R;
import com.tortator.quan.bean.MyAppBean;
import com.tortator.quan.util.ApkTool;
import com.tortator.quan.util.AppTestAdapter;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.FSearchTool;
import com.tortator.quan.util.MyDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AppTestActivity extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView rv_app;
    private TextView bt_all,bt_fan,bt_search;
    private Toolbar toolbar;
    /**
     * Full scan result in scan order; setBlackList maps flag positions back to this list by index.
     */
    private List<MyAppBean> appInfos;
    /**
     * Created on the main thread along with the activity, so runnables posted from the scan thread
     * run on the UI thread.
     */
    public Handler mHandler = new Handler();
    private AppTestAdapter adapter;
    private DataStore dataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_test);
        dataStore = new DataStore(this);
        initToolbar();
        initView();
        initAppList();
    }
    private void initView(){
        rv_app = findViewById(R.id.rv_app);
        bt_all = findViewById(R.id.bt_all);
        bt_fan = findViewById(R.id.bt_fan);
        bt_search = findViewById(R.id.bt_search);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_app.setLayoutManager(layoutManager);
        rv_app.addItemDecoration(new MyDecoration(this, MyDecoration.VERTICAL));
        adapter = new AppTestAdapter(this);
        rv_app.setAdapter(adapter);
        bt_search.setOnClickListener(this);
        bt_all.setOnClickListener(this);
        bt_fan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_all:
                adapter.all();
                break;
            case R.id.bt_fan:
                adapter.Fanxuan();
                break;
            case R.id.bt_search:
                search();
                break;
        }
    }

    private void search(){
        final View view = LayoutInflater.from(this).inflate(R.layout.view_search, null);
        final EditText et = view.findViewById(R.id.et_search);
        new AlertDialog.Builder(this)
                .setTitle("搜索")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString();
                        // An empty query restores the full list and re-enables the buttons that a
                        // filtered search disabled.
                        if(input==null || input.equals("")){
                            //加载所有的app
                            adapter.refresh();
                            bt_all.setEnabled(true);
                            bt_fan.setEnabled(true);
                        }else{
                            setDataTemp(input);
                        }
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }

    private void initAppList(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载应用列表");
        // The dialog cannot be cancelled, so the list cannot be touched until the posted runnable
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Scanning runs off the main thread. The result is stored in the field before the
                // post, so both the runnable and a later setBlackList see it.
                appInfos = ApkTool.scanLocalInstallAppList(getPackageManager());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without stored package names, every app is passed to the adapter with a
                        // null flag map.
                        if(dataStore.getPingBiApps()!= null && dataStore.getPingBiApps().size() >= 1){
                            LinkedHashMap<Integer,Boolean> map = getBlackLists(dataStore.getPingBiApps());
                            adapter.setData(appInfos, map);
                            adapter.saveData();
                        }else{
                            adapter.setData(appInfos,null);
                            adapter.saveData();
                        }
                        dialog.dismiss();
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The adapter's flags are persisted as package names when the screen is destroyed.
        setBlackList(adapter.getBlackLists());
        super.onDestroy();
    }

    public void setBlackList(LinkedHashMap<Integer,Boolean> map){
        List<String> lists = new ArrayList<>();
        int i = 0;
        // Walks the flags in insertion order and uses position i as an index into appInfos, so the
        // map must hold one flag per app in scan order. For example, flags {false, true} with
        // appInfos [A, B] store [B].
        for(Boolean temp : map.values()){
            if(temp){
                lists.add(appInfos.get(i).getPackageName());
            }
            i++;
        }
        dataStore.setPingBiApps(lists);
    }

    /**
     * Builds one flag per app, keyed by getId and in appInfos order, which is true when the
     * package name appears in lists. For apps A, B and C with lists [C], the result is {idA:
     * false, idB: false, idC: true}.
     */
    public LinkedHashMap<Integer,Boolean> getBlackLists(List<String> lists){
        boolean isEnd = false;
        LinkedHashMap<Integer,Boolean> map = new LinkedHashMap<>();
        for(MyAppBean temp : appInfos){
            for(String strTemp : lists){
                if(temp.getPackageName().equals(strTemp)){
                    isEnd = true;
                    map.put(temp.getId(),true);
                    break;
                }
            }

            if(!isEnd){
                map.put(temp.getId(),false);
            }else{
                // Reset so that a match for one app does not carry over to the next.
                isEnd = false;
            }
        }
        return map;
    }

    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            //隐藏自带标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void setDataTemp(String text){
        List<MyAppBean> searchList = null;
        try {
            // Searches the adapter's full list on its AppName field. Any exception is printed and
            // treated as no result.
            FSearchTool searchTool = new FSearchTool(adapter.getAllLists(),"AppName");
            searchList = searchTool.searchTasks(text);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(searchList==null || searchList.size() < 1){
            Toast.makeText(this,"没有搜索结果",Toast.LENGTH_SHORT).show();
            bt_all.setEnabled(true);
            bt_fan.setEnabled(true);
        }else{
            // The all and Fanxuan buttons stay disabled while only matches are shown, and the
            // flags for the matches come from adapter.getMapTemp.
            bt_all.setEnabled(false);
            bt_fan.setEnabled(false);
            adapter.setData(searchList,adapter.getMapTemp(searchList));
        }
    }
}
