/*
 * Share popup for a plant. The WeChat, WeChat Moments and Sina Weibo buttons in SharePopView
 * render lyQrView to a bitmap and send it as an image through ShareSDK. The QQ button passes the
 * view itself to the listener inside a PopAction. Each ShareSDK share gets a
 * PlatformActionListener whose callbacks show a short toast on the UI thread for success, cancel
 * or error. After starting a share, every handler notifies the listener and dismisses the popup.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.Variant;
import com.orhanobut.logger.Logger;
import com.yz.sharedsdk.utils.WechatErrorHelper;
import com.yz.sharedsdk.utils.WeiboErrorHelper;

import java.util.HashMap;

public class BuildPlantSharePop extends AbsPop{
    public BuildPlantSharePop(Context context,int mAnimationStyle) {
        super(mAnimationStyle);
        // ShareSDK is initialised here, before any platform lookup in the view's click handlers.
        ShareSDK.initSDK(context);
        popView = AbsPopView.build(context,SharePopView.class);
        // The view needs the window so its handlers can dismiss it; without setPop, mPop would be
        // null at the first click.
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener pOnPopActionToggledListener) {
        popView.setOnPopActionToggledListener(pOnPopActionToggledListener);
    }


    /**
     * Codes placed in PopAction so the listener can tell the buttons apart; the value 3 is not
     * used.
     */
    public static class ActionType{
        public static final int weChartClicked = 0;
        public static final int weMovetionClicked = 1;
        public static final int qqClicked = 2;
        public static final int weiboClicked = 4;
    }




    public static class  SharePopView extends AbsPopView {

        public SharePopView(Context context) {
            super(context, R.layout.build_plant_tip_pop_share_layout);
        }

        @BindView(R.id.lyQrView)
        LinearLayout lyQrView;
        @OnClick(R.id.btnClose)
        void onCancel(){
            mPop.dismiss();
        }
        @OnClick(R.id.btn_weixin)
        void onWeixin(){
            // The image is rendered from lyQrView at click time, so it shows whatever the QR area
            // displays at that moment.
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(BitmapUtil.convertViewToBitmap(lyQrView));
            // This lookup passes mAppContext, while the Moments and Weibo handlers use the
            // single-argument getPlatform.
            Platform wechat = ShareSDK.getPlatform(mAppContext, Wechat.NAME);
            wechat.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));

// 执行图文分享
            wechat.share(sp);
            // The listener is notified right after share is called, whatever the later outcome of
            // the share.
            notify(new PopAction(ActionType.weChartClicked,null));
            mPop.dismiss();
        }
        @OnClick(R.id.btn_weixin_pengyou)
        void onWeixinPengyou(){
            //WeChatMoments

            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(BitmapUtil.convertViewToBitmap(lyQrView));
            Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
            // The result listener is built with weChartClicked, so a Moments error is converted by
            // WechatErrorHelper, the same path as a WeChat error.
            wechat.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));

// 执行图文分享
            wechat.share(sp);
            notify(new PopAction(ActionType.weMovetionClicked,null));
            mPop.dismiss();;
        }
        @OnClick(R.id.btn_qq)
        void onQq(){
            // No ShareSDK call is made for QQ; the listener receives lyQrView wrapped in a Variant
            // and must carry out the share itself.
            notify(new PopAction(ActionType.qqClicked
                    ,new Variant(lyQrView)));
            mPop.dismiss();;
        }
        @OnClick(R.id.btn_weibo)
        void onWeibo(){
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(BitmapUtil.convertViewToBitmap(lyQrView));
            // Weibo is the only share that also sets a title, taken from the app_name string of
            // the com.draradex.gis resources.
            sp.setTitle(mAppContext.getString(com.draradex.gis.R.string.app_name));
            Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
            wechat.setPlatformActionListener(formShareResultListener(ActionType.weiboClicked));


            wechat.share(sp);
            notify(new PopAction(ActionType.weiboClicked,null));
            mPop.dismiss();
        }


        private  PlatformActionListener formShareResultListener(int actionType){
            return new PlatformActionListener() {

                // Keeps the code inside the anonymous listener so that onError can choose the
                // matching error helper.
                private final int actionType_ = actionType;

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    Logger.d("onComplete");
                    handleSharedSuccess();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Logger.d(throwable);

                    // Only weChartClicked and weiboClicked produce a failure toast; an error under
                    // any other code is logged and otherwise ignored.
                    switch (actionType_){
                        case ActionType.weChartClicked:
                            handleSharedFailed(WechatErrorHelper
                                    .convertExceToTip(
                                            mAppContext
                                            ,throwable));
                            break;
                        case ActionType.weiboClicked:
                            handleSharedFailed(WeiboErrorHelper.convertExceToTip(throwable));
                            break;
                        default:
                    }

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Logger.d("onCancel");
                    handleSharedCancel();
                }
            };

        }

        private void handleSharedCancel(){
            // The toast is posted through runOnUiThread, so it runs on the UI thread whichever
            // thread the ShareSDK callback arrives on.
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_3), -1);
                }
            });
        }
        private void handleSharedSuccess(){
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_1), -1);
                }
            });
        }
        private void handleSharedFailed(final String errorDetail){
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The failure toast shows the generic message, then a newline, then the
                    // helper's detail text.
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_2) + "\n" + errorDetail, -1);
                }
            });


        }



    }

}
