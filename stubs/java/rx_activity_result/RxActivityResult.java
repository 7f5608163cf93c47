package rx_activity_result;

import android.app.Application;

/**
 * Stand-in for the RxActivityResult library, which no registry serves. The app only registers
 * its Application with it.
 */
public class RxActivityResult {

    private static Application application;

    public static void register(Application app) {
        // The Application is only stored here. The library's register also starts following the
        // app's activities, and this stub never does.
        application = app;
    }
}
