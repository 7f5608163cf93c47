/*
 * Stand-in for the push service, a server that can't be had here. It hands a notification that
 * the plant's server sends to the app on this phone as the push client's broadcast, with the
 * message in its extra, as the app's JpushReceiver takes it.
 */
package standin;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

public class PushServer {

    public static void notify(Context phone, JSONObject message) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.addCategory(phone.getPackageName());
        intent.setPackage(phone.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", message.toJSONString());
        // Sends only the message extra, with no notification shown, unlike JPush, which displays
        // one and adds title and id.
        phone.sendBroadcast(intent);
    }
}
