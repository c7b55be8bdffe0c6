/*
 * Manages account, update, announcement, WeChat sharing and activation flows for the app, all
 * driven by one Context passed at construction. Remote data comes from Bmob queries whose
 * callbacks decide which AlertDialog, Toast or Intent to show, so most public methods return at
 * once and do their work later. The activation path chains several calls: buySvip reads the config
 * record, its button opens showCodeDialog, which checks the entered code, then updates the user,
 * then marks the code used, and only then unlocks features locally through setAllFree and
 * DataStore. The progress dialog field is shared by showDialog and hideDialog, while activation
 * uses its own local dialog.
 */
package com.tortator.quan.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.tortator.quan.R;
import com.tortator.quan.activity.HelpActivity;
import com.tortator.quan.activity.LoginActivity;
import com.tortator.quan.activity.MyAppListActivity;
import com.tortator.quan.bean.ConfigBean;
import com.tortator.quan.bean.MyUser;
import com.tortator.quan.bean.NewCodeBean;
import com.tortator.quan.bean.NewUpdateBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

@SuppressWarnings("All")
public class SettingUtil {
    /*android微信分享的代码*/

    private static final String MY_VERSION = "3.7";//当前版本号

    /**
     * Used both as a plain Context and, in quit, showUpdateDialog, joinQQGroup and buySvip, cast
     * to Activity, so those paths throw ClassCastException unless the constructor received an
     * Activity.
     */
    private Context context;
    /**
     * Filter value for the appTag column in the update queries and the appName column in the
     * config and activation-code queries, so only this app's records match.
     */
    private final String appName = "beifeng";
    //微信API APP_ID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created lazily by showDialog and reused on later calls; hideDialog only dismisses it, so the
     * same instance survives between checks.
     */
    private ProgressDialog proDialog;
    /**
     * Holds the matched code record from the code query so the later user-update callback can mark
     * it used.
     */
    private NewCodeBean newCodeBean;

    public SettingUtil(Context context) {
        this.context = context;
    }

    /*************************微信分享****************************/
    @SuppressWarnings("deprecation")
    public void toWebPageShare(String flag) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app id must be registered before sendReq, or the request is not tied to this app.
        api.registerApp(APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = "https://app.example/apk/share";

        // The share drawable is decoded at full size, scaled to a 150x150 thumbnail, and then
        // recycled because only the scaled copy is sent.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.share);

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "全局透明悬浮，一款神奇好玩的软件。公众号搜索：全局透明壁纸，立马获取更多好玩软件！！！";
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        // Passing true makes bmpToByteArray recycle the thumbnail too, so neither bitmap is used
        // after this line.
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The caller's flag is sent as the transaction id, which lets the response be matched to
        // this request.
        req.transaction = flag;
        req.message = msg;
        // The timeline scene posts to the user's Moments rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);
    }

    /**
     * Same steps as toWebPageShare, but it shares the image itself instead of a link card, and its
     * thumbnail is 200x200.
     */
    @SuppressWarnings("deprecation")
    public void toImgShare(String flag) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(APP_ID);

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.share_img);

        // The full decoded bitmap is handed to the image object; the scaled copy made below serves
        // only as the preview.
        WXImageObject imgObject = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = flag;
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value of 100 has no effect; a
     * 150x150 thumbnail becomes the byte array used for thumbData.
     */
    public byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling here frees the bitmap's pixels at once, so callers must not touch the bitmap
        // afterwards when they pass true.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before closing; closing a ByteArrayOutputStream does not clear
        // its buffer, and any exception is only logged.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Both buttons have null listeners and only dismiss the dialog; it cannot be cancelled by back
     * or outside touch, so one button must be pressed.
     */
    public void showPayDialog() {
        AlertDialog.Builder dialogs = new AlertDialog.Builder(context);
        dialogs.setMessage("抱歉，此高级功能只有SVIP用户才可以使用！！可以再主页面进行SVIP购买！！");
        dialogs.setPositiveButton("确定", null);
        dialogs.setNegativeButton("取消", null);
        dialogs.setCancelable(false);
        dialogs.show();
    }

    /**
     * User-triggered check: shows the progress dialog, takes the first matching update record, and
     * either reports up to date or shows the update dialog.
     */
    public void checkUpdate() {
        showDialog("检查更新....");
        BmobQuery<NewUpdateBean> query = new BmobQuery<>();
        query.addWhereEqualTo("appTag", appName);
        query.findObjects(new FindListener<NewUpdateBean>() {
            @Override
            public void done(List<NewUpdateBean> list, BmobException e) {
                // The progress dialog is hidden before branching, so it closes on success and on
                // error alike.
                hideDialog();
                if (e == null) {
                    // An empty result is treated as no newer version.
                    NewUpdateBean bean = list.isEmpty() ? null : list.get(0);
                    // Versions are compared by string equality, not by order: a record with
                    // version "3.6" differs from "3.7" and still opens the update dialog.
                    if (bean == null || bean.getVersion().equals(MY_VERSION)) {
                        Toast.makeText(context, "当前是最新版本，无需更新", Toast.LENGTH_SHORT).show();
                    } else {
                        showUpdateDialog(bean);
                    }
                } else {
                    Toast.makeText(context, "检查更新出错" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Startup variant of checkUpdate with no progress dialog and no toast when current; it also
     * starts the announcement query, and both queries run at the same time, so their dialogs can
     * appear together.
     */
    public void selfUpdate() {
        getAd();
        BmobQuery<NewUpdateBean> query = new BmobQuery<>();
        query.addWhereEqualTo("appTag", appName);
        query.findObjects(new FindListener<NewUpdateBean>() {
            @Override
            public void done(List<NewUpdateBean> list, BmobException e) {
                if (e == null) {
                    NewUpdateBean bean = list.isEmpty() ? null : list.get(0);
                    if (bean != null && !bean.getVersion().equals(MY_VERSION)) {
                        showUpdateDialog(bean);
                    }
                } else {
                    Toast.makeText(context, "检查更新出错" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示消息
     */
    private void getAd() {
        // No filter is set, so the first record of the whole MsgBean table decides what is shown.
        BmobQuery<MsgBean> query = new BmobQuery<>();
        query.findObjects(new FindListener<MsgBean>() {
            @Override
            public void done(List<MsgBean> list, BmobException e) {
                if (e == null) {
                    if (list != null && list.size() > 0) {
                        DataStore dataStore = new DataStore(context);
                        MsgBean bean = list.get(0);
                        // Ads are shown only to users whose local paid flag is false; normal
                        // messages are shown unless their title matches the one stored by the
                        // dismiss button.
                        if (bean.isAd) {
                            //显示广告
                            if (!dataStore.getIsPay())
                                showADDialog(bean);
                        } else {
                            //普通消息
                            if (!dataStore.getMsgTitle().equals(bean.getTitle()))
                                showMsgDialog(list.get(0));
                        }
                    }
                } else {
                    Toast.makeText(context, "检查通知" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Non-cancelable ad dialog: OK opens the jump URL only when the bean asks for a jump, and the
     * remove-ads button leads to the pay prompt.
     */
    private void showADDialog(final MsgBean bean) {
        AlertDialog.Builder msgDialog = new AlertDialog.Builder(context);
        msgDialog.setMessage(bean.getContent());
        msgDialog.setCancelable(false);
        msgDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (bean.isJump()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(bean.getJumpUrl()));
                    context.startActivity(intent);
                }
            }
        });
        // Removing ads is not done here; the button only shows the SVIP notice from showPayDialog.
        msgDialog.setNegativeButton("去除广告", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showPayDialog();
            }
        });
        msgDialog.create().show();
    }

    /**
     * Cancelable message dialog; unlike the ad dialog it can be closed without pressing a button.
     */
    private void showMsgDialog(final MsgBean bean) {
        AlertDialog.Builder msgDialog = new AlertDialog.Builder(context);
        msgDialog.setMessage(bean.getContent());
        msgDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (bean.isJump()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(bean.getJumpUrl()));
                    context.startActivity(intent);
                }
            }
        });
        msgDialog.setNegativeButton("不再提醒", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Storing this title silences this message in getAd; a record with a new title
                // shows again.
                new DataStore(context).setMsgTitle(bean.getTitle());
            }
        });
        msgDialog.create().show();
    }

    /**
     * Update dialog that cannot be cancelled; when the update is mandatory, both buttons finish
     * the activity, so the app cannot go on unupdated.
     */
    private void showUpdateDialog(final NewUpdateBean bean) {
        AlertDialog.Builder updateDialog = new AlertDialog.Builder(context);
        updateDialog.setMessage(bean.getContent());
        updateDialog.setCancelable(false);
        updateDialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The file URL is opened with a VIEW intent, leaving the download to whichever app
                // handles that link.
                intent.setData(Uri.parse(bean.getFileUrl()));
                context.startActivity(intent);
                if (bean.isMust())
                    ((Activity) context).finish();
            }
        });
        updateDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (bean.isMust())
                    ((Activity) context).finish();
            }
        });
        updateDialog.create().show();
    }

    public void joinQQGroup() {
        // Reads the config record for this app and appends its QQ key to a QQ deep link.
        BmobQuery<ConfigBean> otherQuery = new BmobQuery<>();
        otherQuery.addWhereEqualTo("appName", appName);
        otherQuery.findObjects(new FindListener<ConfigBean>() {
            @Override
            public void done(List<ConfigBean> list, BmobException e) {
                if (e == null) {
                    if (list != null && list.size() > 0) {
                        Intent intent = new Intent();
                        intent.setData(Uri
                                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                                        + list.get(0).getQq()));
                        // Starting an intent with no matching handler throws, so a missing QQ app
                        // is caught and reported instead of crashing.
                        try {
                            ((Activity) context).startActivity(intent);
                        } catch (Exception ex) {
                            Toast.makeText(context, "加入QQ群出错，请先安装手机QQ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An empty config result gets the same network message as a query error.
                        Toast.makeText(context, "加入QQ群出错，请打开网络", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "加入QQ群出错，请打开网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets every local unlock flag in DataStore, plus a video line value of 10; it writes only
     * local storage and makes no server call.
     */
    public void setAllFree() {
        DataStore store = new DataStore(context);
        store.setIsPay(true);
        store.setPic_type3(true);
        store.setPic_type4(true);
        store.setPic_type5(true);
        store.setPic_type6(true);
        store.setPic_type7(true);
        store.setVideo_define(true);
        store.setVideo_line(10);
        store.setGif_define(true);
        store.setFall(true);
        store.setFall_define(true);
        store.setSnow(true);
        store.setSnow_colors(true);
        store.setTan(true);
        store.setTan_shengdan(true);
        store.setTan_girl(true);
        store.setHeart(true);
        store.setPingBi(true);
        store.setAll(true);
    }

    /**
     * 隐藏弹窗
     */
    void hideDialog() {
        // Only an existing dialog that is showing is dismissed; errors from dismiss, such as on a
        // finished window, are ignored.
        if ((proDialog != null) && proDialog.isShowing()) {
            try {
                proDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 显示弹窗
     */
    void showDialog(String message) {
        try {

            // The dialog is built once; later calls only change its message and show it again.
            if (proDialog == null) {
                proDialog = new ProgressDialog(context);
                proDialog.setCancelable(true);
            }
            proDialog.setMessage(message);
            // Any failure while showing is swallowed, so a check can proceed without the progress
            // dialog appearing.
            proDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Logs out of Bmob, opens the login screen, and finishes the current activity so back does not
     * return to the logged-out screen.
     */
    public void quit() {
        BmobUser.logOut();
        Intent toLogin = new Intent(context, LoginActivity.class);
        context.startActivity(toLogin);
        ((Activity) context).finish();
    }

    public void more() {
        Intent intent = new Intent(context, MyAppListActivity.class);
        context.startActivity(intent);
    }

    public void use() {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    public void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the current account name; the title switches to the SVIP wording when the user's all
     * flag is set, and a null user gets a login hint instead.
     */
    public void my() {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(context);
        myDialog.setCancelable(false);
        myDialog.setPositiveButton("确定", null);
        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
        if (myUser != null) {
            String msg = "账号：" + myUser.getUsername() + "\n\n请牢记你的账号，这样您将可以永久使用您购买的服务。您可以使用方便记忆的比如QQ号，手机号进行注册。如果实在是忘记了，可以加群找作者找回账号和密码！！";
            if (!myUser.isAll())
                myDialog.setTitle("我的账号");
            else
                myDialog.setTitle("尊贵的SVIP");
            myDialog.setMessage(msg);
        } else {
            myDialog.setMessage("还未登录，请点击“退出登录”，然后重新登录");
        }
        myDialog.create().show();
    }

    /**
     * Stops the window service first, then branches: if the local all flag is set it shows the
     * account dialog, if there is no user it asks for login, otherwise it loads this app's config
     * to build the purchase dialog.
     */
    public void buySvip(final DataStore dataStore, final MyUser myUser) {
        Intent stopIntent2 = new Intent(context, WindowService.class);
        context.stopService(stopIntent2);
        if (dataStore.getAll()) {
            my();
        } else if (myUser == null) {
            Toast.makeText(context, "请先登录在进行购买操作，否则无法获得您的服务。", Toast.LENGTH_SHORT).show();
        } else {
            BmobQuery<ConfigBean> query = new BmobQuery<>();
            query.addWhereEqualTo("appName", appName);
            query.findObjects(new FindListener<ConfigBean>() {
                @Override
                public void done(List<ConfigBean> list, BmobException e) {
                    if (e == null) {
                        if (list != null && list.size() >= 1) {
                            final ConfigBean bean = list.get(0);
                            AlertDialog.Builder dialog2 = new AlertDialog.Builder(context);
                            dialog2.setTitle("请仔细阅读");
                            // A non-empty payInfo from the config replaces the built-in purchase
                            // notice.
                            if (bean.getPayInfo() != null && !bean.getPayInfo().equals("")) {
                                dialog2.setMessage(bean.getPayInfo());
                            } else {
                                dialog2.setMessage("在购买之前，请问您会使用本软件了吗？\n您可以设置图片显示到QQ，微信上吗？\n如果不能请不要购买，请不要购买，请不要购买\n因为，购买也解决不了您的现状，请您谨慎购买。\n想学会如何使用，可以加Q群咨询,群内有热心的小伙伴交流。\n目前18:9等全面屏、带导航栏的手机图片不会全屏，请谨慎购买。\n网站无法购买激活码的，可加群联系管理员购买！\n本软件售价最高不超过8元，在线支付售价8元解锁全部功能");
                            }
                            // The activate button always leads to the code entry dialog, whatever
                            // the other buttons are.
                            dialog2.setPositiveButton("前去激活", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showCodeDialog(myUser);
                                }
                            });
                            // canPay decides the second button: false offers joining the QQ group,
                            // true opens the pay site, and only true adds the order-lookup button.
                            if (!bean.isCanPay()) {
                                dialog2.setNegativeButton("加群联系群主购买",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                joinQQGroup();
                                            }
                                        });
                            } else {
                                dialog2.setNegativeButton("购买激活码",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intentBuy = new Intent();
                                                intentBuy.setAction("android.intent.action.VIEW");
                                                intentBuy.setData(Uri.parse(bean.getPaySite()));
                                                ((Activity) context).startActivity(intentBuy);
                                            }
                                        });
                            }

                            if (bean.isCanPay()) {
                                dialog2.setNeutralButton("查询订单",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intentOrder = new Intent();
                                                intentOrder.setAction("android.intent.action.VIEW");
                                                intentOrder.setData(Uri.parse(bean.getOrder()));
                                                ((Activity) context).startActivity(intentOrder);
                                            }
                                        });
                            }
                            dialog2.show();
                        } else {
                            Toast.makeText(context, "请保证网络畅通", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请保证网络畅通" + e.getMessage() + e.getErrorCode(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Code entry dialog; activation needs the code to exist for this app, be unused, and then
     * survive two server updates in order.
     */
    private void showCodeDialog(final MyUser myUser) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_code, null);
        final EditText et = view.findViewById(R.id.et_code);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("激活软件");
        dialog.setView(view);
        dialog.setMessage("没有激活码的请在上个弹窗点击购买激活码.\n\n请输入激活码进行激活：");
        dialog.setPositiveButton("激活", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String input = et.getText().toString();
                // Empty input is rejected with a toast and no query is made.
                if (input != null && !input.equals("")) {
                    // A local progress dialog, separate from the proDialog field, that every
                    // callback branch below dismisses.
                    final ProgressDialog proDialog = new ProgressDialog(context);
                    proDialog.setMessage("正在激活中，请稍等...");
                    proDialog.setCancelable(false);
                    proDialog.show();
                    BmobQuery<NewCodeBean> query = new BmobQuery<>();
                    // Both filters must match, so a code from another appName is reported as
                    // invalid.
                    query.addWhereEqualTo("code", input);
                    query.addWhereEqualTo("appName", appName);
                    query.findObjects(new FindListener<NewCodeBean>() {
                        @Override
                        public void done(List<NewCodeBean> list, BmobException e) {
                            if (e == null) {
                                if ((list != null) && (list.size() > 0)) {
                                    // A code already marked active is rejected without changing
                                    // the user.
                                    if (list.get(0).isActive()) {
                                        proDialog.dismiss();
                                        toast("激活码已被使用");
                                    } else {
                                        // The user record is updated first: "all" is added to
                                        // pays, back is cleared and all is set; the code is marked
                                        // used only after that succeeds.
                                        newCodeBean = list.get(0);
                                        myUser.add("pays", "all");
                                        myUser.setBack(false);
                                        myUser.setAll(true);
                                        myUser.update(new UpdateListener() {
                                            @Override
                                            public void done(BmobException e) {
                                                if (e == null) {
                                                    // The code record takes the user's name and the
                                                    // active flag, which makes later attempts with it
                                                    // hit the used-code branch.
                                                    newCodeBean.setActive(true);
                                                    newCodeBean.setUserName(myUser.getUsername());
                                                    newCodeBean.update(new UpdateListener() {
                                                        @Override
                                                        public void done(BmobException e) {
                                                            if (e == null) {
                                                                // Local unlocks are written only after both server
                                                                // updates succeed; if the code update fails, the
                                                                // user already has all on the server but nothing is
                                                                // unlocked locally.
                                                                setAllFree();
                                                                DataStore dataStore = new DataStore(context);
                                                                dataStore.setAll(true);
                                                                toast("恭喜您，软件激活成功");
                                                                proDialog.dismiss();
                                                            } else {
                                                                proDialog.dismiss();
                                                                toast("激活成功，但激活码状态更新失败" + e.getErrorCode() + e.getMessage());
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    proDialog.dismiss();
                                                    // A failed user update leaves both the user and the
                                                    // code unchanged, so the same code can be tried
                                                    // again.
                                                    toast("激活失败，保证网络畅通" + e.getErrorCode() + e.getMessage());
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    proDialog.dismiss();
                                    toast("无效的激活码");
                                }
                            } else {
                                proDialog.dismiss();
                                toast("请保证网络畅通查询激活码" + e.getMessage() + e.getErrorCode());
                            }
                        }
                    });
                } else {
                    toast("请输入激活码，不能为空");
                }
            }
        });

        dialog.setNegativeButton("取消", null);
        dialog.setCancelable(false);
        dialog.show();
    }

}
