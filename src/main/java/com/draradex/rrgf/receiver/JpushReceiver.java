/*
 * Handles JPush broadcasts and turns each received notification into a stored message, a system
 * notification and an in-app broadcast. onReceive branches on the intent action, and only the
 * notification-received branch acts on a payload: it passes the JSON extra to parseExtra.
 * parseExtra parses the JSON into a BaseMsgBean and drops it unless it belongs to the logged-in
 * user and has a listed type. A kept message is saved through MsgDao, shown via Notify, and
 * announced with ACTION_INNER_MSG through LocalBroadcastManager so a registered LocalReceiver can
 * tell its listeners.
 */
package com.draradex.rrgf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.message.Notify;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.util.JsonUtil;
import com.orhanobut.logger.Logger;

/**
 * 更新界面的广播接收
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        printBundle(bundle);
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // The extras bundle can be null, and then there is no payload to parse.
            if (bundle != null) {
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                parseExtra(extras, context);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
        }
    }

    private static void printBundle(Bundle bundle) {
    }

    private void parseExtra(String extras, Context context) {
        Logger.d(extras);
        BaseMsgBean bean = JsonUtil.parseObject(extras, BaseMsgBean.class, true, true);

        if (bean == null) {
            return;
        }

        // A message addressed to a uid other than the stored user's is neither saved nor shown.
        if (UserDao.getInStance().getUid() != bean.getUid()) {
            //如果不相等，不提醒
            return;
        }

        // Only types 2, 7, 8, 10, 11 and 12 are kept; any other type is dropped without storing or
        // notifying.
        if (bean.getType() == 8//
                || bean.getType() == 7//
                || bean.getType() == 2 //
                || bean.getType() == 10 //
                || bean.getType() == 11 //
                || bean.getType() == 12 //
        ) {

            //先存储到数据库
            MsgDao.getInStance().add(bean);

            //在显示通知
            Intent intent = new Intent();
            // The activity is named by string. FLAG_ACTIVITY_NEW_TASK is required because a
            // receiver's context is not an activity. The extra asks the activity to open tab index
            // 1.
            intent.setClassName(context, "com.draradex.rrgf.activity.MainActivity_");
            intent.putExtra("tabIndexToShow", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Notify.notifcation(context, bean.toNoticeContentString(), intent, bean.toNoticeTitleString(), bean.getCreateTimeCurrentTimezone());

            //本地广播，通知有新消息
            Intent innerIntent = new Intent();
            innerIntent.setAction(Actions.ACTION_INNER_MSG);
            LocalBroadcastManager.getInstance(context).sendBroadcast(innerIntent);
        }

    }
}
