/*
 * Posts a status-bar notification that opens toIntent when tapped, dismisses itself on tap, and
 * plays the default vibration and sound. A time string in "yyyy-MM-dd HH:mm" form sets the shown
 * time. A static counter gives each call its own notification id, so a new notification is added
 * beside earlier ones instead of replacing them.
 */
package com.draradex.rrgf.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.draradex.rrgf.util.DateTimeUtil;
import com.meg7.widget.R;

import java.util.Calendar;

public class Notify {
    /**
     * Shared by all calls and changed only at the end of notifcation. It serves as both the
     * notification id and the PendingIntent request code.
     */
    private static int MessageID = 0;

    public static void notifcation(Context context, String text, Intent toIntent,
                                   String title, String time) {
        // Missing text or title posts nothing and leaves MessageID unchanged, so no id is used up.
        if (text == null || title == null) {
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String timeNow = Calendar.getInstance().getTime().toString();
        // For example, title "Alarm" and text "Low voltage" give the ticker "Alarm Low voltage".
        String tickerText = title + " " + text;

        // Each notification id gets its own request code, so every notification keeps its own
        // intent extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, MessageID,
                toIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);

        Notification notificcation;

        builder.setAutoCancel(true) // 点击后自动消失
                .setContentTitle(title) // 通知大标题
                .setContentIntent(pendingIntent) // 可跳转
                .setContentText(text)
                .setTicker(tickerText)
                .setSmallIcon(R.drawable.ic_launcher);

        // The time is only set when given.
        if (time != null) {
            builder.setWhen(DateTimeUtil.getMillisFromString(time,
                    "yyyy-MM-dd HH:mm"));
        }

        notificcation = builder.build();

        // The defaults are OR-ed in after build, so any flags the builder already set stay in
        // place.
        notificcation.defaults |= Notification.DEFAULT_VIBRATE;
        notificcation.defaults |= Notification.DEFAULT_SOUND;
        mNotificationManager.notify(MessageID, notificcation);

        // The counter advances only after notify, so the next call gets the next id and the next
        // request code.
        MessageID++;
    }
}
