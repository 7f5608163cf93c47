/*
 * Test helpers shared by the app's Robolectric tests, built around one static ApiServer.
 * startServer replaces any running server, stores its two base URLs under DEBUG_API and CHECK_API,
 * and logs the stored user out. The other helpers drive screens through Robolectric shadows and
 * view-tree walks. Each user action ends in settle, which keeps pumping the paused main looper
 * while real background calls reach the server. Helpers expect a screen, dialog or popup to exist
 * and throw otherwise.
 */
package com.draradex.rrgf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;

import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.util.AppUtil;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.ApiServer;

/**
 * Starts the stand-in servers of stubs/ on this machine and points the app at them through its
 * settings, as DebugActivity would; each test starts as a guest.
 */
public class StandIns {
    /**
     * Read by settle through busy and lastAnswer to tell when the app has stopped talking to it.
     */
    private static ApiServer server;

    public static ApiServer startServer() throws Exception {
        // A server from an earlier test is stopped before its replacement starts.
        if (server != null) {
            server.stop();
        }
        server = new ApiServer().start();
        SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.DEBUG_API, server.apiBase());
        SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.CHECK_API, server.updateBase());
        // the app's database helpers are singletons that outlive one test's Application
        UserDao.getInStance().doLogout();
        // the animation library keeps its running animations in statics that outlive the main
        // looper's queue, and would wait for a frame that the last test's queue took with it
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        return server;
    }

    /**
     * Logs a user in through the app's service and stores him, as the login screen does.
     */
    public static void login(String account, String password) {
        // toBlocking().first() waits on this thread for the first answer; any result other than 1
        // aborts with the code in the message.
        LoginRetBean bean = ServiceFactory.instanceUserService()
                .login(account, password, "android", AppUtil.getPushSn(MyApplication.getAppContext()), 1, "en", "CN")
                .toBlocking().first();
        if (bean.getResult() != 1) {
            throw new IllegalStateException("login refused: " + bean.getResult());
        }
        UserDao.getInStance().createOrUpdate(new UserBean(account, password, bean.getUid(), bean.getToken(),
                bean.getMobile(), bean.getEmail(), null, null, null, bean.getNikename()));
    }

    /** Starts an activity as Android would for this intent, and lets its first calls finish. */
    public static <A extends Activity> A launch(Class<A> cls, Intent intent) throws InterruptedException {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that this activity started last. */
    public static Activity follow(Activity from) throws Exception {
        // The shadow takes the next recorded start intent off its queue, so a second call sees the
        // one after it. An intent without a component cannot be launched here, so the error names
        // the last toast to show why no screen opened.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen: " + next + " toast " + lastToast());
        }
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Hands the result that a finished screen set back to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) throws InterruptedException {
        // The child's own intent identifies the request that started it; its result code and data
        // go back to the parent's onActivityResult.
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        settle();
    }

    /** The text that the view with this id shows. */
    public static String text(Activity activity, int id) {
        // Throws if the id is missing or names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, custom-view toasts included. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Custom toasts are searched one level deep for the first TextView child; other toasts
        // fall back to the shadow's recorded text.
        if (toast.getView() instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) toast.getView();
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof TextView) {
                    return ((TextView) view.getChildAt(i)).getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the control with this text in the dialog on screen. */
    public static void tapInDialog(String text) throws InterruptedException {
        // Throws a NullPointerException when no dialog has been shown.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the control with this text on the screen, a toolbar's words among them. */
    public static void tap(Activity activity, int textId) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), activity.getString(textId));
    }

    private static void tap(View root, String text) throws InterruptedException {
        View control = find(root, text);
        if (control == null) {
            throw new AssertionError("no \"" + text + "\" shows");
        }
        control.performClick();
        settle();
    }

    private static View find(View view, String text) {
        // Depth-first, and the first match wins. The text must be equal exactly, and isShown also
        // rules out views under a hidden ancestor. Buttons are TextViews, so they match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content of the popup window shown last. */
    public static View lastPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the view with this id, and lets what it starts finish. */
    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Lets the app run until the condition holds, for at most a minute. */
    public static void settleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each round sleeps 100 ms of real time and advances the looper clock by 100 ms, so 600
        // rounds give about a minute. The condition is checked once more afterwards, so a success
        // in the last round still passes.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        if (!condition.call()) {
            throw new AssertionError("the app did not get there within a minute");
        }
    }

    /**
     * Lets the app's background calls finish and their answers reach the main thread.
     */
    public static void settle() throws InterruptedException {
        // at least two seconds, then on until the server has been idle for half a second
        for (int i = 0; i < 300; i++) {
            // Real sleeping lets the app's background threads and the server work; idling the main
            // looper by 100 ms runs the callbacks they posted and any delayed tasks now due.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // && binds before ||: the loop stops after at least 20 rounds if there is no server,
            // or if none of its requests is open and the last answer is over 500 ms old. Example:
            // an answer in round 25 ends the loop around round 30. After 300 rounds it returns
            // without failing.
            if (i >= 19 && (server == null || server.busy.get() == 0 && System.currentTimeMillis() - server.lastAnswer > 500)) {
                break;
            }
        }
    }

    /** The first view of this type in the tree under the view. */
    public static <V extends View> V first(View view, Class<V> type) {
        // The root view itself is tested first, then its children depth-first; the result is null
        // when none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
