/*
 * Backs a RecyclerView list of apps in which each row shows a name, an icon and a checkbox, with
 * each row's checked state kept in a map keyed by the app's id. setData loads the list and the
 * map. all and Fanxuan set or flip every entry, and a tap on a row or its checkbox flips one
 * entry. saveData keeps the current list and map as the temp pair, refresh reloads that pair
 * through setData, and getBlackLists returns the temp map.
 */
package com.tortator.quan.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortator.quan.R;
import com.tortator.quan.bean.MyAppBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppTestAdapter extends RecyclerView.Adapter<AppTestAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;

    /**
     * Checked state per app id, kept in insertion order; onBindViewHolder reads it only while its
     * size equals the list size.
     */
    private LinkedHashMap<Integer, Boolean> map = new LinkedHashMap<Integer, Boolean>();
    private List<MyAppBean> lists = new ArrayList<MyAppBean>();

    /**
     * After saveData this refers to the same map object as map, not a copy, so a change made
     * through either field shows in both.
     */
    private LinkedHashMap<Integer, Boolean> mapTemp = new LinkedHashMap<Integer, Boolean>();
    private List<MyAppBean> listsTemp = new ArrayList<MyAppBean>();


    public AppTestAdapter(Context context) {
        this.context = context;
    }

    /**
     * When maps is null, a new map holds every id in lists as false. When maps is given, it is
     * used as is.
     */
    public void setData(List<MyAppBean> lists, LinkedHashMap<Integer, Boolean> maps) {
        this.lists = lists;
        if(maps==null){
            map = new LinkedHashMap<Integer, Boolean>();
            for (int i = 0; i < lists.size(); i++) {
                map.put(lists.get(i).getId(), false);
            }
        }else {
            map = maps;
        }
        notifyDataSetChanged();
    }

    /*
    * 保存数据
    * */
    public void saveData(){
        // Plain reference assignment, so later clicks, all and Fanxuan keep changing the saved
        // pair until setData points map at another object.
        listsTemp = lists;
        mapTemp = map;
    }
    

    /**
     * Builds a map holding only the ids in list, in list order. An id missing from mapTemp gets
     * false.
     */
    public LinkedHashMap<Integer, Boolean> getMapTemp(List<MyAppBean> list){
        LinkedHashMap<Integer, Boolean> maps = new LinkedHashMap<Integer, Boolean>();

        for(MyAppBean bean : list){
            // Boolean.TRUE.equals turns a missing or null entry into false; e.g. ids 3 and 7 with
            // mapTemp {3: true} give {3: true, 7: false}.
            maps.put(bean.getId(), Boolean.TRUE.equals(mapTemp.get(bean.getId())));
        }

        return maps;
    }

    /*
    * 全选
    * */
    public void all() {
        // Entry.setValue changes each value in place, so key order stays the same and no id is
        // added or removed.
        Set<Map.Entry<Integer, Boolean>> entries = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entries) {
            entry.setValue(true);
        }
        notifyDataSetChanged();
    }

    /*
    * 反选
    * */
    public void Fanxuan() {
        Set<Map.Entry<Integer, Boolean>> entries = map.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entries) {
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public AppTestAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_test, parent, false);
        return new AppTestAdapter.MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final AppTestAdapter.MyViewHolder holder, final int position) {

        MyAppBean bean = lists.get(position);
        holder.tv_name.setText(bean.getAppName());
        holder.iv_icon.setImageDrawable(bean.getImage());
        // Equal sizes are the only check made; when they differ, every row is shown unchecked
        // instead of looking its id up.
        if (map.size() == lists.size()) {
            holder.checkBox.setChecked(map.get(bean.getId()));
        } else {
            holder.checkBox.setChecked(false);
        }
        // The tag chain lets onClick find the app from either view: the row layout carries its
        // checkbox, and the checkbox carries its bean.
        holder.checkBox.setTag(bean);
        holder.rl_view.setTag(holder.checkBox);
        // Both listeners go to this adapter, whose onClick tells the row from the checkbox by view
        // id.
        holder.rl_view.setOnClickListener(this);
        holder.checkBox.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public ImageView iv_icon;
        public CheckBox checkBox;
        public RelativeLayout rl_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_view = itemView.findViewById(R.id.rl_view);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // A CheckBox toggles its own checked state before its click listener runs, so only the
            // maps are flipped here.
            case R.id.checkbox:
                MyAppBean bean = (MyAppBean) view.getTag();
                boolean isCheck = map.get(bean.getId());
                map.put(bean.getId(), !isCheck);
                mapTemp.put(bean.getId() , !isCheck);
                break;
            // A tap on the row body does not toggle the checkbox, so it is set by hand to match
            // the flipped value.
            case R.id.rl_view:
                CheckBox box = (CheckBox) view.getTag();
                MyAppBean appBean = (MyAppBean) box.getTag();
                boolean check = map.get(appBean.getId());
                box.setChecked(!check);
                map.put(appBean.getId(), !check);
                mapTemp.put(appBean.getId(), !check);
                break;
        }
    }
    /*
    * 刷新
    * */
    public void refresh(){
        // Passes a non-null map, so setData uses mapTemp itself as map instead of building a new
        // all-false map.
        setData(listsTemp , mapTemp);
    }
    
    /*
    * 获得数据
    * */
    public List<MyAppBean> getAllLists() {
        return lists;
    }

    public LinkedHashMap<Integer, Boolean> getBlackLists() {
        return mapTemp;
    }
}
