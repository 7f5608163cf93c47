/*
 * startConfig sets up two subscriptions. One is a one-second progress ticker. The other is a step
 * chain joined with concatMap, so each step starts only after the previous one emits. logMesBean
 * is shared by the UDP exchange and every outcome callback. The resumes subject links onResume to
 * joinWiFi's wait for a manual join. handleCancel ends both subscriptions, and onDestroy calls it.
 * onConfigSucceed and onConfigFailed unsubscribe the ticker, so startConfig must have run first.
 */
package com.draradex.configlib.baseactivity;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.provider.Settings;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Runs the configuration of a data logger's Wi-Fi: the phone joins the logger's own access point,
 * tells the logger over its UDP command port which router to join (AT commands), joins the router
 * itself, and waits until the subclass's network check sees the logger online. Where the phone
 * can't join a network by itself, the subclass shows why and the user joins it in the system's
 * Wi-Fi settings. The whole run has CONFIG_TIMEOUT_SECONDS; progress is reported every second.
 */
public abstract class BaseConfigingActivity extends AbstractActivity {

    /**
     * This one value is both the number of progress ticks and the chain's timeout, so the bar and
     * the timeout end together.
     */
    public static final int CONFIG_TIMEOUT_SECONDS = 180;
    /**
     * The logger's command port on its own access point; the setting SharedPreKey.LOGGER_UDP_ADDRESS
     * ("host:port") replaces it.
     */
    public static final String LOGGER_UDP_ADDRESS = "10.10.100.254:48899";
    /**
     * Each command waits this long for an answer; with UDP_TRIES at 3, a silent logger costs about
     * 9 s per command before the run fails.
     */
    private static final int UDP_TIMEOUT_MILLIS = 3000;
    private static final int UDP_TRIES = 3;
    /**
     * The pause before the online check is subscribed again after it errors.
     */
    private static final int VERIFY_INTERVAL_SECONDS = 5;

    private WiFiHelper wiFiHelper;
    /**
     * Emits on every onResume. Only a subscriber that is already waiting sees the value, which is
     * how joinWiFi learns the user came back from the settings.
     */
    private final PublishSubject<Boolean> resumes = PublishSubject.create();
    /**
     * Nothing in this class clears it, so a second startConfig on the same activity appends to the
     * same record.
     */
    private final LogMesBean logMesBean = new LogMesBean();
    private Subscription progressSubscription;
    private Subscription configSubscription;

    protected void startConfig(String loggerSSID, String loggerBssid, String loggerPwd, WiFiSecureType loggerSecureType,
                               final String routerSSID, final String routerBssid, final String routerAuth,
                               final String routerEncry, final String routerPwd, final WiFiSecureType routerSecureType,
                               final ConfigingShowStatusTf.ConfigProgressListener listener) {
        // A fresh helper for each run; joinWiFi uses it both to connect and to check the network
        // after a manual join.
        wiFiHelper = new WiFiHelper(this);
        progressSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(CONFIG_TIMEOUT_SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // Integer division: tick 0 gives 100/180 = 0, tick 89 gives 9000/180 = 50,
                        // and tick 179 would give 100 but is held at 99.
                        onProgressing(Math.min(99, (tick + 1) * 100 / CONFIG_TIMEOUT_SECONDS));
                    }
                });
        // The chain has four steps: join the logger, send the router, join the router, and see the
        // logger online. first() ends the chain at the first verification. The timeout raises a
        // TimeoutException if nothing arrives within 180 s of subscribing, covering the entire
        // run.
        configSubscription = joinWiFi(loggerSSID, loggerBssid, loggerPwd, loggerSecureType, true)
                .compose(new ConfigingShowStatusTf<WifiInfo>(listener, getString(R.string.configlib_configing_1)))
                .concatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(WifiInfo loggerWifi) {
                        // The UDP exchange blocks, so it runs on the io scheduler. Any IOException
                        // it throws becomes an error that ends the chain in onConfigFailed.
                        return Observable.fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                sendRouterToLogger(routerSSID, routerAuth, routerEncry, routerPwd);
                                return true;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(new ConfigingShowStatusTf<Boolean>(listener, getString(R.string.configlib_configing_2)));
                    }
                })
                .concatMap(new Func1<Boolean, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Boolean sent) {
                        return joinWiFi(routerSSID, routerBssid, routerPwd, routerSecureType, false)
                                .compose(new ConfigingShowStatusTf<WifiInfo>(listener, getString(R.string.configlib_configing_3)));
                    }
                })
                .concatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(WifiInfo routerWifi) {
                        // retryWhen turns each error into a new subscription after the timer, with
                        // no limit. A logger that never shows up is ended only by the 180 s
                        // timeout.
                        return onVerfyByNetObservable()
                                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Observable<? extends Throwable> errors) {
                                        return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(Throwable throwable) {
                                                return Observable.timer(VERIFY_INTERVAL_SECONDS, TimeUnit.SECONDS);
                                            }
                                        });
                                    }
                                })
                                .compose(new ConfigingShowStatusTf<Boolean>(listener, getString(R.string.configlib_configing_4)));
                    }
                })
                .first()
                .timeout(CONFIG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean verified) {
                        onConfigSucceed(logMesBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the chain's own timeout reaches onProgressTimeout; refused
                        // commands, lost answers and other errors go to onConfigFailed.
                        if (throwable instanceof TimeoutException) {
                            onProgressTimeout(throwable, logMesBean);
                        } else {
                            onConfigFailed(throwable, logMesBean);
                        }
                    }
                });
    }

    /**
     * Joins the network, or, where the phone can't, lets the user join it in the system's settings.
     */
    private Observable<WifiInfo> joinWiFi(final String ssid, String bssid, String pwd, WiFiSecureType type,
                                          final boolean isLogger) {
        // On a failed automatic connect, the error is swallowed. The result then comes from the
        // user's manual join, so this Observable may wait indefinitely, up to the outer timeout.
        return wiFiHelper.connectWiFiObservable(ssid, bssid, pwd, type)
                .onErrorResumeNext(new Func1<Throwable, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Throwable throwable) {
                        // isLogger decides which subclass prompt offers the settings and which
                        // failure texts are shown below.
                        Observable<Void> settingsClicks = isLogger ? onAutoConnectLoggerFailed(ssid)
                                : onAutoConnectRouterFailed(ssid);
                        return settingsClicks.switchMap(new Func1<Void, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Void click) {
                                // Each click opens the system Wi-Fi settings and waits for the
                                // next onResume. switchMap drops an earlier wait if the user
                                // clicks again.
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                return resumes.first();
                            }
                        }).filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean resumed) {
                                // Checked on return from the settings. Success tells the subclass
                                // and lets the value through to first(), which ends the wait.
                                if (wiFiHelper.isConnectedTo(ssid)) {
                                    onConnectWiFiBySysSetSucceed();
                                    return true;
                                }
                                // On failure, the subclass gets a logger or router specific title
                                // and detail, and the false result keeps the flow waiting for
                                // another click.
                                onConnectWiFiBySysSetFailed(
                                        getString(isLogger ? R.string.configlib_config_dialog_50 : R.string.configlib_config_dialog_48),
                                        getString(isLogger ? R.string.configlib_config_dialog_51 : R.string.configlib_config_dialog_49));
                                return false;
                            }
                        }).first().map(new Func1<Boolean, WifiInfo>() {
                            @Override
                            public WifiInfo call(Boolean joined) {
                                // The network info is read afresh here, because the path through
                                // the settings yields only a Boolean.
                                return new RxWifi(BaseConfigingActivity.this).getCurrentWifiInfo();
                            }
                        });
                    }
                });
    }

    /**
     * Tells the logger which router to join and restarts it, over its UDP command port.
     */
    private void sendRouterToLogger(String routerSSID, String routerAuth, String routerEncry, String routerPwd)
            throws IOException {
        // The setting must hold "host:port"; the host comes before the first colon and the port
        // after it.
        String[] address = SharedPrefUtil.getString(mAppContext, SharedPreKey.LOGGER_UDP_ADDRESS, LOGGER_UDP_ADDRESS)
                .split(":");
        InetAddress host = InetAddress.getByName(address[0]);
        int port = Integer.parseInt(address[1]);
        // try-with-resources closes the socket whether the exchange succeeds or throws.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(UDP_TIMEOUT_MILLIS);
            String hello = exchange(socket, host, port, "WIFIKIT-214028-READ");
            // The answer must have at least three comma-separated fields; the third, trimmed, is
            // stored as the chip type.
            String[] identity = hello.split(",");
            if (identity.length < 3) {
                throw new IOException("not a logger: " + hello);
            }
            logMesBean.setChipType(identity[2].trim());
            // The acknowledgement is sent without waiting for a reply, and it is not logged.
            send(socket, host, port, "+ok");
            logMesBean.setFirmwareVersion(expectOk(exchange(socket, host, port, "AT+VER\r")));
            expectOk(exchange(socket, host, port, "AT+WSSSID=" + routerSSID + "\r"));
            // An encryption of NONE leaves the password out; for example, "OPEN,NONE" against
            // "WPA2PSK,AES,secret".
            String key = "NONE".equals(routerEncry) ? routerAuth + "," + routerEncry
                    : routerAuth + "," + routerEncry + "," + routerPwd;
            expectOk(exchange(socket, host, port, "AT+WSKEY=" + key + "\r"));
            expectOk(exchange(socket, host, port, "AT+WMODE=STA\r"));
            // Sent once without waiting, and logged as having no answer.
            send(socket, host, port, "AT+Z\r");
            logMesBean.addCommand("AT+Z", null);
        }
    }

    /**
     * The value of a "+ok=value" answer, "" for "+ok"; any other answer fails.
     */
    private static String expectOk(String answer) throws IOException {
        // "+ok=abc\r\n" gives "abc", and "+ok\r\n" gives "". Any other answer throws, which fails
        // the whole run.
        if (answer.startsWith("+ok=")) {
            return answer.substring(4).trim();
        }
        if (answer.trim().equals("+ok")) {
            return "";
        }
        throw new IOException("logger refused: " + answer.trim());
    }

    private String exchange(DatagramSocket socket, InetAddress host, int port, String command) throws IOException {
        // One buffer serves every try. A datagram longer than 512 bytes is cut to the buffer
        // length by DatagramSocket.receive.
        byte[] buffer = new byte[512];
        for (int i = 0; i < UDP_TRIES; i++) {
            // Every try sends the command again, so the logger may receive it up to three times.
            send(socket, host, port, command);
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            try {
                // A receive timeout is caught, and the loop sends again until UDP_TRIES is used
                // up.
                socket.receive(answer);
                String text = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.US_ASCII);
                logMesBean.addCommand(command, text);
                return text;
            } catch (SocketTimeoutException e) {
                // sent again below
            }
        }
        // Logged as unanswered before throwing, so the record shows which command went silent.
        logMesBean.addCommand(command, null);
        throw new IOException("no answer from the logger to " + command.trim());
    }

    private static void send(DatagramSocket socket, InetAddress host, int port, String command) throws IOException {
        byte[] bytes = command.getBytes(StandardCharsets.US_ASCII);
        socket.send(new DatagramPacket(bytes, bytes.length, host, port));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Wakes a joinWiFi step that is waiting for the user's return from the system settings; if
        // no step is waiting, the value is dropped.
        resumes.onNext(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no step or tick reaches the activity after it is
        // gone.
        handleCancel();
        super.onDestroy();
    }

    /**
     * Stops the run.
     */
    protected void handleCancel() {
        // Both are null until startConfig runs, so cancelling before a run starts does nothing.
        if (configSubscription != null) {
            configSubscription.unsubscribe();
        }
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
    }

    /**
     * The record of the run so far.
     */
    protected LogMesBean onLoggerLoad() {
        return logMesBean;
    }

    /**
     * True once the logger is seen online through the network; an error means not yet, and the
     * check runs again.
     */
    protected abstract Observable<Boolean> onVerfyByNetObservable();

    /**
     * The phone could not join the logger's access point; emits each time the user asks for the
     * system's Wi-Fi settings.
     */
    protected abstract Observable<Void> onAutoConnectLoggerFailed(String ssid);

    protected abstract Observable<Void> onAutoConnectRouterFailed(String ssid);

    protected abstract void onConnectWiFiBySysSetSucceed();

    protected abstract void onConnectWiFiBySysSetFailed(String title, String detail);

    /**
     * Stops the progress ticker. A subclass that overrides this must call super, or the bar keeps
     * moving.
     */
    protected void onConfigSucceed(LogMesBean logMesBean) {
        progressSubscription.unsubscribe();
    }

    protected void onConfigFailed(Throwable throwable, LogMesBean logMesBean) {
        progressSubscription.unsubscribe();
    }

    /**
     * By default a timeout is reported as a plain failure, with the same record.
     */
    protected void onProgressTimeout(Throwable throwable, LogMesBean logMesBean) {
        onConfigFailed(throwable, logMesBean);
    }

    /**
     * @param progress percent of the run's time gone, 1 to 99
     */
    protected void onProgressing(Long progress) {
    }

    /**
     * The user wants to start over after a failure.
     */
    protected void onConfigRetry() {
    }

    /**
     * Called from the failure tips: the user starts over.
     */
    public void retryConfig() {
        // Only forwards to onConfigRetry, so the subclass decides what starting over means.
        onConfigRetry();
    }
}
