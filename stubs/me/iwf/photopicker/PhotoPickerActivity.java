/*
 * Stand-in for PhotoPicker's picker screen (me.iwf.photopicker), written for this project: lists
 * the device's pictures from MediaStore.Images, newest first; each tap picks one, and once
 * MAX_COUNT are picked the paths go back in the String-ArrayList extra "SELECTED_PHOTOS".
 * There is no camera entry (the app always asks for none).
 */
package me.iwf.photopicker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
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

import java.util.ArrayList;

public class PhotoPickerActivity extends AppCompatActivity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    /**
     * PhotoPickerIntent stores this extra but the screen never reads it, unlike PhotoPicker, which
     * then shows a camera tile.
     */
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final ArrayList<String> photos = new ArrayList<>();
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
        setTitle("选择图片");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (!selected.contains(path)) {
                    selected.add(path);
                }
                // The paths go back as soon as MAX_COUNT photos are picked, and tapping a picked
                // photo again does not unpick it, whereas PhotoPicker toggles selection on a
                // thumbnail grid and returns from a done button.
                if (selected.size() >= getIntent().getIntExtra(EXTRA_MAX_COUNT, 9)) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Toast.makeText(PhotoPickerActivity.this, "已选择" + selected.size() + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            Toast.makeText(this, "没有读取存储的权限，无法选择图片", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        if (photos.isEmpty()) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, photos));
    }
}
