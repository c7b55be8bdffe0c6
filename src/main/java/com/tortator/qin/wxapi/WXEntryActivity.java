/*
 * Receives results from the WeChat SDK after a share. onCreate hands the launching intent to the
 * SDK, which calls back onReq or onResp on this activity. onResp shows a toast for denied,
 * cancelled or successful results and then finishes the activity. On success it also records in
 * DataStore which feature the share unlocked, chosen by the transaction tag.
 */
package com.tortator.qin.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tortator.quan.util.DataStore;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this,WXEntryActivity.APP_ID,false);
        // The SDK parses the intent that started this activity here and dispatches the result to
        // this handler.
        api.handleIntent(getIntent(),this);
        super.onCreate(savedInstanceState);
    }

    private IWXAPI  api;
    private static final String  APP_ID = "YOUR_WECHAT_APP_ID";


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other error code matches no case, so no toast appears and the activity is not
        // finished here.
        switch (baseResp.errCode) {
            case ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(WXEntryActivity.this,"分享拒绝，无法使用该功能",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case ErrCode.ERR_USER_CANCEL:
                Toast.makeText(WXEntryActivity.this,"分享取消，无法使用该功能",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case ErrCode.ERR_OK:
                Toast.makeText(WXEntryActivity.this,"分享成功，可以使用该功能",Toast.LENGTH_SHORT).show();
                DataStore dataStore = new DataStore(WXEntryActivity.this);
                String str = baseResp.transaction;
                // The tag "heart" is the one ContentFragment passes to SettingUtil.toImgShare
                // before it checks getHeart. A tag that is neither string unlocks nothing.
                if(str.equals("kind")){
                    dataStore.setShared(true);
                }else if(str.equals("heart")){
                    dataStore.setHeart(true);
                }
                finish();
                break;
        }
    }
}
