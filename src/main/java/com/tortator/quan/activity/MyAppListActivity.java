/*
 * Lists the rows of the AdBean table as images in a RecyclerView. A BmobQuery with no conditions
 * fetches them in the background; the adapter is set only when the callback reports success,
 * otherwise a toast shows the error and the list stays empty. Each row shows the image of the
 * row's uploaded file, and a click opens the row's URL only if its jump flag is set. The up arrow
 * closes the screen.
 */
package com.tortator.quan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.tortator.quan.R;
import com.tortator.quan.bean.AdBean;

import java.util.List;

/**
 * 更多应用：服务器上的 AdBean 列表，点击可跳转的打开其链接
 */
public class MyAppListActivity extends AppCompatActivity {

    /**
     * Has no adapter until the query callback delivers the list.
     */
    private RecyclerView rv_my_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_app_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("更多应用");
        rv_my_app = findViewById(R.id.rv_my_app);
        // Layout manager first, so the list can lay out once the adapter arrives.
        rv_my_app.setLayoutManager(new LinearLayoutManager(this));
        BmobQuery<AdBean> query = new BmobQuery<>();
        // The callback arrives later, possibly after the user has left; the list is built only
        // then.
        query.findObjects(new FindListener<AdBean>() {
            @Override
            public void done(List<AdBean> list, BmobException e) {
                if (e == null) {
                    rv_my_app.setAdapter(new AdAdapter(list));
                } else {
                    Toast.makeText(MyAppListActivity.this, "加载失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class AdAdapter extends RecyclerView.Adapter<AdAdapter.Holder> {

        /**
         * Kept by reference and read on every bind; nothing here changes it.
         */
        private final List<AdBean> list;

        AdAdapter(List<AdBean> list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_app, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final AdBean bean = list.get(position);
            // The image comes from the URL of the row's uploaded file.
            holder.iv_ad.setImageURI(Uri.parse(bean.getImgFile().getFileUrl()));
            // Set on each bind because holders are reused; the captured bean is the one for this
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without the jump flag ignore clicks.
                    if (bean.isJump()) {
                        // ACTION_VIEW lets the system choose an app for the URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView iv_ad;

            Holder(View itemView) {
                super(itemView);
                // The one ImageView of item_my_app.
                iv_ad = itemView.findViewById(R.id.iv_ad);
            }
        }
    }
}
