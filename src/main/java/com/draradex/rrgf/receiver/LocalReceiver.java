/*
 * Fans app-internal broadcasts out to registered listeners according to the action. onReceive
 * matches ACTION_FEEDBACK_MSG or ACTION_INNER_MSG and calls the matching callback on every
 * non-null listener, in registration order. Other actions are ignored.
 */
package com.draradex.rrgf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部消息广播,根据消息的种类通知不同的监听方法
 *
 */

public class LocalReceiver extends BroadcastReceiver {

    /**
     * Listeners are only added, never removed here, and a listener added twice is called twice.
     */
    private List<OnMessageReceivedListener> mListeners = new ArrayList<>();

    public interface OnMessageReceivedListener {
        void onFeedBackMsgReceived(Intent intent);

        void onJpushMsgReceived(Intent intent);

        void onInnerMsgReceived(Intent intent);


    }

    /**
     * No-op implementation, so a caller can override only the callbacks it needs.
     */
    public static class SimpleLocalReceiver implements OnMessageReceivedListener {

        @Override
        public void onFeedBackMsgReceived(Intent intent) {

        }

        @Override
        public void onJpushMsgReceived(Intent intent) {

        }

        @Override
        public void onInnerMsgReceived(Intent intent) {

        }
    }

    public void addOnMessageReceivedListener(OnMessageReceivedListener onMessageReceivedListener) {
        mListeners.add(onMessageReceivedListener);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must be non-null, since equals is called on it directly.
        String action = intent.getAction();
        if (action.equals(Actions.ACTION_FEEDBACK_MSG)) {
            notifyListenersFeedBackBsg(intent);
        } else if (action.equals(Actions.ACTION_INNER_MSG)) {
            notifyListenersInnerMsg(intent);
        }
    }

    private void notifyListenersFeedBackBsg(Intent intent) {
        for (OnMessageReceivedListener listener : mListeners) {
            if (listener != null) {
                listener.onFeedBackMsgReceived(intent);
            }
        }
    }


    private void notifyListenersInnerMsg(Intent intent) {
        for (OnMessageReceivedListener listener : mListeners) {
            if (listener != null) {
                listener.onInnerMsgReceived(intent);
            }
        }
    }

}
