/*
 * Action strings for app-internal broadcasts that LocalReceiver routes to listener callbacks.
 */
package com.draradex.rrgf.receiver;

public class Actions {
  public static final String ACTION_FEEDBACK_MSG = "com.draradex.rrgf.feedbackmsg";
  public static final String ACTION_INNER_MSG = "com.draradex.rrgf.innermsg";
}
