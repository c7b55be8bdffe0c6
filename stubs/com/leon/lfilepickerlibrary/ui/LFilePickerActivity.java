/*
 * Stand-in for LFilePicker's picker screen (com.leon.lfilepickerlibrary), written for this
 * project: lists every file under external storage whose name ends with one of the filters; each
 * tap picks one, and once the maximum is picked the paths go back in Constant.RESULT_INFO.
 */
package com.leon.lfilepickerlibrary.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;

public class LFilePickerActivity extends AppCompatActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MAX_NUM = "maxNum";
    public static final String EXTRA_FILTER = "fileFilter";

    private final ArrayList<String> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        listView = new ListView(this);
        root.addView(listView);
        setContentView(root);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = files.get(position);
                if (!selected.contains(path)) {
                    selected.add(path);
                }
                // The paths go back as soon as the maximum is reached, and tapping a picked file
                // again does not unpick it; LFilePicker instead ticks files with checkboxes and
                // returns them from a confirm button.
                if (selected.size() >= getIntent().getIntExtra(EXTRA_MAX_NUM, 1)) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(Constant.RESULT_INFO, selected);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(LFilePickerActivity.this, "已选择" + selected.size() + "个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        } else {
            Toast.makeText(this, "没有读取存储的权限，无法选择文件", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void loadFiles() {
        collect(Environment.getExternalStorageDirectory(), getIntent().getStringArrayExtra(EXTRA_FILTER));
        if (files.isEmpty()) {
            Toast.makeText(this, "没有找到文件", Toast.LENGTH_SHORT).show();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
    }

    /**
     * Walks every subfolder into one flat list, where LFilePicker lets the user browse folder by
     * folder.
     */
    private void collect(File dir, String[] filter) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            if (file.isDirectory()) {
                collect(file, filter);
                continue;
            }
            // An empty filter matches nothing, so no file is listed, while LFilePicker without a
            // filter shows all files.
            for (String end : filter) {
                if (file.getName().toLowerCase().endsWith(end.toLowerCase())) {
                    files.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }
}
