/*
 * Shows the grid of feature tiles and routes each tap. Most tiles first stop WindowService unless
 * DataStore.getKinds() is true, then open their activity. The fall, snow and tan tiles open only
 * when their DataStore flag or getAll() is true, and otherwise show SettingUtil's pay dialog; the
 * love tile is unlocked by sharing instead. The view, bindings and listeners are created once and
 * reused, and they need a logged-in Bmob user.
 */
package com.tortator.quan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobUser;

import com.tortator.quan.HeartView.HeartActivity;
import com.tortator.quan.R;
import com.tortator.quan.activity.type.EyeActivity;
import com.tortator.quan.activity.type.ImageActivity;
import com.tortator.quan.activity.type.TanActivity;
import com.tortator.quan.activity.type.TextActivity;
import com.tortator.quan.bean.MyUser;
import com.tortator.quan.corners.CornersActivity;
import com.tortator.quan.fallview.FallActivity;
import com.tortator.quan.gifview.GifActivity;
import com.tortator.quan.snowview.SnowActivity;
import com.tortator.quan.util.DataStore;
import com.tortator.quan.util.SettingUtil;
import com.tortator.quan.util.WindowService;
import com.tortator.quan.videoview.VideoActivity;

public class ContentFragment extends Fragment implements View.OnClickListener{

    private View view;
    /**
     * Host activity, set in onCreateView. It is used for inflation, dialogs and intents, and is
     * cast to Activity to finish it in initView.
     */
    private Context mContext;
    private DataStore dataStore;
    private SettingUtil settingUtil;
    /**
     * Current Bmob user, read in initView and passed to buySvip.
     */
    private MyUser myUser =null;

    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.ll_svip)
    LinearLayout ll_svip;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.ll_gif)
    LinearLayout ll_gif;
    @BindView(R.id.ll_fall)
    LinearLayout ll_fall;
    @BindView(R.id.ll_tan)
    LinearLayout ll_tan;
    @BindView(R.id.ll_love)
    LinearLayout ll_love;
    @BindView(R.id.ll_snow)
    LinearLayout ll_snow;
    @BindView(R.id.ll_corners)
    LinearLayout ll_corners;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.ll_eye)
    LinearLayout ll_eye;
    @BindView(R.id.iv_svip)
    ImageView iv_svip;
    @BindView(R.id.tv_svip)
    TextView tv_svip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so binding and initView run only once per fragment
        // instance, even when the view is requested again.
        if(view == null){
            mContext = getActivity();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_content,container,false);
            ButterKnife.bind(this,view);
            initView();
        }
        return view;
    }

    private void initView(){
        // Without a logged-in user, the host activity is finished and the method returns before
        // settingUtil, dataStore or any click listener is set, so no tile can react.
        myUser = BmobUser.getCurrentUser(MyUser.class);
        if(myUser == null){
            ((Activity)mContext).finish();
            return;
        }
        // Users for whom isAll() is true see the SVIP icon and label in place of the layout's
        // defaults.
        if(myUser.isAll()){
            iv_svip.setImageResource(R.drawable.type_svip_2);
            tv_svip.setText("SVIP");
        }
        settingUtil = new SettingUtil(mContext);
        dataStore = new DataStore(mContext);
        ll_img.setOnClickListener(this);
        ll_svip.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_gif.setOnClickListener(this);
        ll_tan.setOnClickListener(this);
        ll_fall.setOnClickListener(this);
        ll_text.setOnClickListener(this);
        ll_eye.setOnClickListener(this);
        ll_snow.setOnClickListener(this);
        ll_love.setOnClickListener(this);
        ll_corners.setOnClickListener(this);
    }



    /**
     * When getKinds() is true, WindowService keeps running while a feature screen opens; when it
     * is false, the service is stopped first.
     */
    private void ifCloseService(){
        if(!dataStore.getKinds()){
            stopAllService();
        }
    }

    private void stopAllService(){
        // stopService on a service that is not running has no effect, so this is called without
        // checking.
        Intent intent = new Intent(mContext,WindowService.class);
        mContext.stopService(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ll_corners:
                ifCloseService();
                toActivity(CornersActivity.class);
                break;

            case R.id.ll_eye:
                ifCloseService();
                toActivity(EyeActivity.class);
                break;

            case R.id.ll_fall:
                ifCloseService();
                // For the fall, snow and tan tiles the service is stopped before the unlock check,
                // so it stops even when the pay dialog is shown instead.
                if(dataStore.getFall() || dataStore.getAll()){
                    toActivity(FallActivity.class);
                }else{
                    //升级VIP
                    settingUtil.showPayDialog();
                }
                break;

            case R.id.ll_gif:
                ifCloseService();
                toActivity(GifActivity.class);
                break;

            case R.id.ll_img:
                ifCloseService();
                toActivity(ImageActivity.class);
                break;

            case R.id.ll_love:
                // Unlike the other gated tiles, the service is stopped only when the heart feature
                // is already unlocked by getHeart() or getAll().
                if(dataStore.getHeart() || dataStore.getAll()){
                    ifCloseService();
                    toActivity(HeartActivity.class);
                }else {
                    // A locked love tile offers a share dialog: tapping share calls toImgShare
                    // with the tag heart, and cancel just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("分享内容");
                    builder.setMessage("分享内容之后，即可以解锁该功能");
                    builder.setPositiveButton("分享", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // WXEntryActivity compares the share's transaction with this "heart"
                            // tag and calls setHeart(true) after a successful share.
                            new SettingUtil(mContext).toImgShare("heart");
                        }
                    });
                    builder.setNegativeButton("取消",null);
                    builder.show();
                }
                break;

            case R.id.ll_snow:
                ifCloseService();
                if(dataStore.getSnow() || dataStore.getAll()){
                    toActivity(SnowActivity.class);
                }else{
                    //升级VIP
                    settingUtil.showPayDialog();
                }
                break;
            case R.id.ll_svip:
                // The SVIP tile leaves WindowService untouched and hands both DataStore and the
                // current user to buySvip.
                settingUtil.buySvip(dataStore,myUser);
                break;

            case R.id.ll_tan:
                ifCloseService();
                if(dataStore.getTan() || dataStore.getAll()){
                    toActivity(TanActivity.class);
                }else{
                    //升级VIP
                    settingUtil.showPayDialog();
                }
                break;

            case R.id.ll_text:
                ifCloseService();
                toActivity(TextActivity.class);
                break;

            case R.id.ll_video:
                ifCloseService();
                toActivity(VideoActivity.class);
                break;
        }
    }

    public void toActivity(Class cs){
        // Starts the activity through the fragment, using the host activity as the context.
        Intent intent = new Intent(mContext,cs);
        startActivity(intent);
    }

    private void toast(String text){
        Toast.makeText(mContext,text,Toast.LENGTH_SHORT).show();
    }

}
