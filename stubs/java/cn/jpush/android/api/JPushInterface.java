package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush client SDK (push service), which no registry serves. It keeps the
 * alias the app sets; the push server's stand-in hands notifications to the app's receiver as
 * the SDK's broadcasts.
 */
public class JPushInterface {

    private static Context appContext;
    private static boolean debugMode;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        // The alias is only stored and the sequence is ignored; JPush registers the alias with its
        // server asynchronously.
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
