/*
 * Shows a popup with an image loaded from a URL, two text lines and energy and saving figures. The
 * user can share a bitmap of that layout to WeChat, WeChat Moments or Weibo through ShareSDK, or
 * hand it to the listener for QQ. SharePop builds the SharePopView, gives it the popup window and
 * sets it as the content; callers then fill it through updateData. Each share button starts the
 * SDK share, reports a PopAction and closes the popup. The SDK's later result is turned into a
 * toast on the UI thread.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.util.Variant;
import com.draradex.rrgf.widget.SubTextView;
import com.orhanobut.logger.Logger;
import com.yz.sharedsdk.utils.WechatErrorHelper;
import com.yz.sharedsdk.utils.WeiboErrorHelper;

import java.util.HashMap;

public class SharePop extends AbsPop {
    public SharePop(Context context, int loggerType) {
        super(loggerType);
        // The SDK is set up with the context here, before the share handlers request any platform.
        ShareSDK.initSDK(context);
        popView = SharePopView.build(context, SharePopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Forwards to the content view; the cast holds because the constructor always sets popView to
     * a SharePopView.
     */
    public void updateData(String plantWeather, String date, String strImageUrl, GetPlantOverviewRetBean getPlantOverivew) {
        ((SharePopView) popView).updateData(plantWeather, date, strImageUrl, getPlantOverivew);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    static public class SharePopView extends AbsPopView {
        @BindView(R.id.ivPlant)
        ImageView ivPlant;
        @BindView(R.id.tvPlantName)
        SubTextView tvPlantWeather;
        @BindView(R.id.tvDate)
        SubTextView tvDate;
        @BindView(R.id.tvETotal)
        SubTextView tvETotal;
        @BindView(R.id.tvCo2)
        SubTextView tvReduce;
        @BindView(R.id.tvEToday)
        SubTextView tvEToday;
        @BindView(R.id.lyShareView)
        LinearLayout lyShareView;

        public SharePopView(Context context) {
            super(context, R.layout.shared_pop_view);
        }

        /**
         * Each figure is parsed from text and formatted by UnitUtil. If parsing throws
         * NumberFormatException, the view shows "--" instead: for example, an energy_day of "12.3"
         * is formatted, while "" or "abc" shows "--". Only that exception is caught, so the bean,
         * its nested objects and the energy strings must be non-null.
         */
        public void updateData(String plantWeather, String date, String strImageUrl, GetPlantOverviewRetBean getPlantOverivew) {
            LoadImageUtil.loadStationViewpagerPic(strImageUrl, ivPlant);
            tvPlantWeather.setText(plantWeather);
            tvDate.setText(date);

            //今日发电
            float valuePower = 0.0f;
            try {
                valuePower = Float.parseFloat(getPlantOverivew.getPower_out().getEnergy_day());
                tvEToday.setText(UnitUtil.convertEnergy(valuePower, 24, 10));
            } catch (NumberFormatException e) {
                tvEToday.setText("--");
            }
            //总发电量
            if (getPlantOverivew.getEnergy_type() == 1) {
                try {
                    valuePower = Float.parseFloat(getPlantOverivew.getPower_out().getEnergy_accu());
                    tvETotal.setText(UnitUtil.convertEnergy(valuePower, 24, 10));
                } catch (NumberFormatException e) {
                    tvETotal.setText("--");
                }
            } else {
                try {
                    valuePower = Float.parseFloat(getPlantOverivew.getPower_out().getEnergy_accu_real());
                    tvETotal.setText(UnitUtil.convertEnergy(valuePower, 24, 10));
                } catch (NumberFormatException e) {
                    tvETotal.setText("--");
                }
            }

            // Empty or "-" saving is shown as "--"; any other non-numeric text also falls back
            // to "--" when parseFloat throws NumberFormatException.
            if (TextUtils.isEmpty(getPlantOverivew.getIncome().getSaving()) || getPlantOverivew.getIncome().getSaving().equals("-")) {
                tvReduce.setText("--");
            } else {
                try {
                    float valueCo2 = Float.parseFloat(getPlantOverivew.getIncome().getSaving());
                    tvReduce.setText(UnitUtil.convertWeight(valueCo2, 24, 10));
                } catch (NumberFormatException e) {
                    tvReduce.setText("--");
                }
            }
        }

        @OnClick(R.id.btnClose)
        void onCancel() {
            mPop.dismiss();
        }

        /**
         * Captures lyShareView as a bitmap and shares it to WeChat as an image. The PopAction is
         * sent as soon as share() returns, without waiting for the outcome that
         * formShareResultListener reports later.
         */
        @OnClick(R.id.btn_weixin)
        void onWeixin() {
            Wechat.ShareParams wechat = new Wechat.ShareParams();
            wechat.setShareType(Platform.SHARE_IMAGE);
            wechat.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));
            // Unlike the other handlers, this platform lookup passes mAppContext along with the
            // platform name.
            Platform plat_wechat = ShareSDK.getPlatform(mAppContext, Wechat.NAME);
            plat_wechat.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
            plat_wechat.share(wechat);

            notify(new PopAction(ActionType.weChartClicked, null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weixin_pengyou)
        void onWeixinPengyou() {
            WechatMoments.ShareParams wechatmoments = new WechatMoments.ShareParams();
            wechatmoments.setShareType(Platform.SHARE_IMAGE);
            wechatmoments.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));
            Platform plat_wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
            // The listener is built with weChartClicked, so a failed Moments share gets its error
            // text from WechatErrorHelper, while the PopAction below reports weMovetionClicked.
            plat_wechatmoments.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
            plat_wechatmoments.share(wechatmoments);

            notify(new PopAction(ActionType.weMovetionClicked, null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_qq)
        void onQq() {
            // No SDK share happens here: the share layout itself is handed to the listener inside
            // a Variant, and then the popup is dismissed.
            notify(new PopAction(ActionType.qqClicked, new Variant(lyShareView)));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weibo)
        void onWeibo() {
            SinaWeibo.ShareParams sharap = new SinaWeibo.ShareParams();
            sharap.setShareType(Platform.SHARE_IMAGE);
            sharap.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));
            // Weibo is the only target given a title, taken from the app_name string in
            // com.draradex.gis.R.
            sharap.setTitle(mAppContext.getString(com.draradex.gis.R.string.app_name));
            Platform weibo2 = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo2.setPlatformActionListener(formShareResultListener(ActionType.weiboClicked));
            weibo2.share(sharap);

            notify(new PopAction(ActionType.weiboClicked, null));
            mPop.dismiss();
        }

        /**
         * Builds a new result listener for each share, and actionType decides how an error becomes
         * text. weChartClicked uses WechatErrorHelper with the app context, and weiboClicked uses
         * WeiboErrorHelper. Any other type only logs the error and shows no toast, while success
         * and cancel show the same toasts for every type.
         */
        private PlatformActionListener formShareResultListener(final int actionType) {
            PlatformActionListener shareResultListener = new PlatformActionListener() {

                // 不同平台返回错误码不同
                private final int actionType_ = actionType;

                public void onComplete(Platform platform, int action,
                                       HashMap<String, Object> res) {
                    Logger.d("onComplete");
                    handleSharedSuccess();
                }

                public void onError(Platform platform, int action, Throwable t) {
                    Logger.d(t);
                    switch (actionType_) {
                        case ActionType.weChartClicked: {
                            handleSharedFailed(WechatErrorHelper.convertExceToTip(mAppContext, t));
                        }
                        break;
                        case ActionType.weiboClicked: {
                            handleSharedFailed(WeiboErrorHelper.convertExceToTip(t));
                        }
                        break;
                        default:
                            break;
                    }


                }

                public void onCancel(Platform platform, int action) {
                    Logger.d("onCancel");
                    handleSharedCancel();
                }
            };
            return shareResultListener;
        }

        /**
         * All three result handlers post their toast through mPActivity.runOnUiThread, so the
         * toast is shown on the UI thread whichever thread the SDK calls back on.
         */
        private void handleSharedCancel() {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_3), -1);
                }
            });
        }

        private void handleSharedSuccess() {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_1), -1);
                }
            });
        }

        private void handleSharedFailed(final String errorInfo) {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The failure toast puts the helper's error text on a second line under the
                    // general failure string.
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_2) + "\n" + errorInfo, -1);
                }
            });
        }
    }

    /**
     * Action codes carried in PopAction; weChartClicked also selects the WeChat error helper in
     * formShareResultListener.
     */
    static public class ActionType {
        public final static int weChartClicked = 0; // 微信
        public final static int weMovetionClicked = 1;  // 朋友圈
        public final static int qqClicked = 2; // QQ
        public final static int weiboClicked = 4; // 微博
    }
}
