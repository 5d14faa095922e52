/*
 * Bottom sheet that shares a web page through ShareSDK to WeChat, WeChat Moments, QQ or QZone,
 * with a fifth button for an invite card or long-image action. On the first call, show builds the
 * Dialog, its views and one ShareParams. Each platform button fills that ShareParams from the
 * fields passed to the constructor and shares when the client is installed, or shows a toast
 * otherwise. It then dismisses and drops the dialog so that the next show rebuilds it. Share
 * outcomes come back through the PlatformActionListener methods, which post a Message through
 * UIHandler to handleMessage, where arg1 picks a success, failure or cancel toast.
 */
package com.talrivel.peisheng.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.util.ToastUtil;

import java.util.HashMap;

public class BottomDialog implements PlatformActionListener, Handler.Callback {

    private static final int MSG_ACTION_CCALLBACK = 2;//分享回调
    private static final int MSG_CANCEL_NOTIFY = 3;//取消通知
    private static final int MSG_TOAST = 1;//提示通知

    /**
     * 普通模式，无邀请三个字
     */
    public static final int NORMAL = 0;
    /**
     * 邀请好友模式
     */
    public static final int INVITE_CARD = 1;
    /**
     * 截图模式
     */
    public static final int SCREENSHOT = 2;
    /**
     * Null until show builds it and again after dismissDialog, which is what makes the next show
     * rebuild the whole sheet.
     */
    private Dialog dialog;
    private String info, title, shareUrl, shareImageUrl;


    /**
     * One ShareParams shared by all four buttons; each click overwrites its type, title, link,
     * text and image before sharing.
     */
    private cn.sharesdk.framework.Platform.ShareParams sp;
    //点击邀请好友
    private OnShareClickListener onShareClickListener;

    /**
     * Leaves the share title, link, text and image null.
     */
    public BottomDialog() {
    }

    public BottomDialog(String shareUrl, String title, String info, String shareImageUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.info = info;
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * type only matters when the dialog is built: NORMAL hides the invite button, SCREENSHOT
     * relabels it and changes its icon, and INVITE_CARD or any other value keeps the layout's
     * default. If a dialog already exists, it is shown again and type is ignored.
     */
    @SuppressLint("SetTextI18n")
    public void show(Context context, int type) {
        if (null == dialog) {
            sp = new Platform.ShareParams();
            dialog = new Dialog(context, R.style.bottom_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
            TextView wechatTxt = view.findViewById(R.id.wechat);
            TextView friendsZoneTxt = view.findViewById(R.id.friends_zone);
            TextView qqTxt = view.findViewById(R.id.qq);
            TextView qZoneTxt = view.findViewById(R.id.q_zone);
            TextView InviteTxt = view.findViewById(R.id.invite_card);
            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            if (type == NORMAL) InviteTxt.setVisibility(View.INVISIBLE);
            else if (type == INVITE_CARD) ;
            else if (type == SCREENSHOT) {
                InviteTxt.setText("生成长图片");
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.screen_shot);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                InviteTxt.setCompoundDrawables(null, drawable, null, null);
            }
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);//设置对话框位置
            dialogWindow.setWindowAnimations(R.style.dialogStyle);//设置窗口弹出动画
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//设置对话框四周无边距
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            //将视图添加到Dialog中
            dialog.setContentView(view);
            dialog.show();

            //微信好友
            wechatTxt.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(this);
                    wechat.share(sp);
                } else ToastUtil.showShort("请安装微信客户端");
                // Runs whether or not the share was started, so a missing client also closes the
                // sheet.
                dismissDialog();
            });

            //朋友圈
            friendsZoneTxt.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform friendsZone = ShareSDK.getPlatform(WechatMoments.NAME);
                    friendsZone.setPlatformActionListener(this);
                    friendsZone.share(sp);
                } else ToastUtil.showShort("请安装微信客户端");
                dismissDialog();
            });

            //QQ
            qqTxt.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    // QQ and QZone receive the link through setTitleUrl, while the WeChat buttons
                    // use setUrl.
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(this);
                    qq.share(sp);
                } else ToastUtil.showShort("请安装QQ客户端");
                dismissDialog();
            });

            //Q空间
            qZoneTxt.setOnClickListener(v -> {
                if (ShareSDK.getPlatform(QZone.NAME).isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    Platform qZone = ShareSDK.getPlatform(QZone.NAME);
                    qZone.setPlatformActionListener(this);
                    qZone.share(sp);
                } else ToastUtil.showShort("请安装QQ客户端");
                dismissDialog();
            });

            InviteTxt.setOnClickListener(v -> {
                // Without a listener, the tap does nothing and the sheet stays open.
                if (onShareClickListener != null) {
                    onShareClickListener.onInviteClick();
                    dismissDialog();
                }
            });
        } else dialog.show();
    }

    private void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Switches on arg1, which onComplete, onError and onCancel set to 1, 2 and 3 respectively;
        // what is always MSG_ACTION_CCALLBACK and is not read. Any other arg1 shows nothing.
        switch (msg.arg1) {
            case 1:
                ToastUtil.showShort("分享成功");
                break;
            case 2:
                ToastUtil.showShort("分享失败");
                break;
            case 3:
                ToastUtil.showShort("分享取消");
                break;
        }
        return false;
    }

    //分享回调
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        // The toast is shown from handleMessage, with this object as the callback, rather than
        // directly inside the share callback.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();

        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        // Unlike the other two callbacks, obj carries the throwable here; handleMessage reads only
        // arg1, so either works.
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    public interface OnShareClickListener {
        void onInviteClick();
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }


}
