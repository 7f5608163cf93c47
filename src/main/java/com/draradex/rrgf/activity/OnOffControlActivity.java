/*
 * Drives one inverter's remote on/off and status query screen: a button click sends an open or
 * close command, or starts a status query, and then polls the device detail service every 30
 * seconds until a time budget runs out or the expected state is seen. All three flows share one
 * InvertorSwitchBean that counts the seconds used, and it drives both the progress bar and the
 * resume logic. On leaving, the action and seconds used are saved per deviceId. onCreate reads
 * that record back and resumes polling, counting the time spent away, without sending the command
 * again. updateUi switches the panels and shows each result panel for two seconds.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dorvovel.home.R;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.orhanobut.logger.Logger;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.remotectrl.InvertorCtrlDbBean;
import com.draradex.rrgf.bean.remotectrl.InvertorStatusEnum;
import com.draradex.rrgf.bean.remotectrl.InvertorSwitchBean;
import com.draradex.rrgf.bean.remotectrl.RemoteCtrlAction;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.InvertorCtrlDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.RemoteCtrlFailedException;
import com.draradex.rrgf.exception.RemoteCtrlSuccessException;
import com.draradex.rrgf.exception.RemoteCtrlTimeoutException;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.http.serviceimpl.DeviceServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;
import com.draradex.rrgf.util.DeviceUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description　: ${逆变器在线控制}<br>
 */
public class OnOffControlActivity extends AbstractActivity {

    /**
     * Polling budget in seconds for an on or off command; with INTERVAL this is 26 intervals of 30
     * seconds.
     */
    private static final int TOTAL_TIME_SWITCH = 780;
    /**
     * Polling budget in seconds for a status query; a fresh query (0 seconds used) makes 8 detail
     * requests, at used seconds 0, 30, 60, 90, 120, 150, then 180 and 181 (see
     * getDeviceStatusByPolling).
     */
    private static final int TOTAL_TIME_GET_STATUS = 180;
    /**
     * A detail request fires whenever the used seconds are an exact multiple of this value; it is
     * also the step used to pull an overrun resume back inside the budget.
     */
    private static final int INTERVAL = 30;// 轮询的时间间隔
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.ivInvertorStatus)
    ImageView ivInvertorStatus;
    @BindView(R.id.btn_status)
    Button btnStatus;
    @BindView(R.id.btn_on)
    Button btnOn;
    @BindView(R.id.btn_off)
    Button btnOff;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Progress panel, with the wait text, the action text and the progress bar, shown while a
     * command or query is running.
     */
    @BindView(R.id.ly_get_status)
    LinearLayout lyGetStatus;

    @BindView(R.id.tvTimeWait)
    TextView tvTimeWait;
    @BindView(R.id.tvActioning)
    TextView tvActioning;
    @BindView(R.id.progressbar)
    NumberProgressBar progressbar;


    /**
     * Result panel with a short text and an icon; updateUi shows it for two seconds after a run
     * ends.
     */
    @BindView(R.id.ly_get_status_ret)
    LinearLayout lyGetStatusRet;

    @BindView(R.id.tvShortShowStatus)
    TextView tvShortShowStatus;
    @BindView(R.id.ivShortShowStatus)
    ImageView ivShortShowStatus;

    @BindView(R.id.ly_get_status_action)
    LinearLayout lyGetStatusAction;
    @BindView(R.id.ly_switch_action)
    LinearLayout lySwitchAction;

    private String deviceId;
    private String deviceName;
    private String deviceSn;
    private long plantId;
    /**
     * Status passed in by the caller; it only chooses the image shown in onCreate and is never
     * updated by polling.
     */
    private Type.InverterStatus inverterStatus;
    /**
     * Latest reading mapped from a polled response. getDeviceStatusByPolling resets it to null, so
     * the error handlers judge each run only by that run's last reading.
     */
    private InvertorStatusEnum invertorStatus;


    /**
     * Shared progress record for whichever run is active: action, seconds used, interval and
     * total. Polling advances it once per tick, and onBackKey persists it.
     */
    private InvertorSwitchBean mInvertorSwitchBean;


    /**
     * States that updateUi maps to panel visibility, texts and icons; the *_SUCCESS, *_FAILED and
     * *_UNKNOW states are results that show for two seconds.
     */
    public enum ViewStatus {
        NORMAL,

        GET_STATUS,
        GET_STATUS_FAILED,
        GET_STATUS_SUCCESS,

        SWITCHIN_ON,
        SWITCHIN_OFF,

        SWITCH_ON_SUCCESS,
        SWITCH_OFF_SUCCESS,
        SWITCH_ON_FAILED,
        SWITCH_OFF_FAILED,

        SWITCH_ON_UNKNOW,
        SWITCH_OFF_UNKNOW,
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_off_control_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        deviceId = bundle.getString("deviceId", "");
        deviceName = bundle.getString("deviceName", "");
        deviceSn = bundle.getString("inverterSn", "");
        // -1 when the extra is missing; the value is passed unchanged to every detail request.
        plantId = bundle.getLong("plantId", -1);

        inverterStatus = (Type.InverterStatus) bundle.getSerializable("inverterStatus");


        mInvertorSwitchBean = new InvertorSwitchBean(deviceId);


        ivInvertorStatus.setImageResource(InverterHelper.parseDeviceStatusDrawableRes(inverterStatus));
        tvName.setText(deviceName);
        tvSn.setText(deviceSn);

        // Wires the click streams before any resume, so mGetSubscription and the other two are set
        // by the time onBackKey unsubscribes them.
        initListener();

        //返回重新进入
        List<InvertorCtrlDbBean> listCtrlDb = InvertorCtrlDao.getInStance().getRecordByCondition("deviceId", deviceId);
        // Only the first record for this deviceId is used. Without a record the screen waits for a
        // click.
        if (listCtrlDb != null && listCtrlDb.size() > 0) {
            InvertorCtrlDbBean ctrlDb = listCtrlDb.get(0);
            // Elapsed wall time since the record was saved. Example: saved with 300 seconds used,
            // reopened 60 seconds later, gives usedSec = 60 + 300 = 360.
            long distanceSec = (System.currentTimeMillis() - ctrlDb.getTimestamp()) / 1000;
            long usedSec = distanceSec + ctrlDb.getUesdSec();
            if (ctrlDb.getAction() == RemoteCtrlAction.ON || ctrlDb.getAction() == RemoteCtrlAction.OFF) {
                // The check uses the saved seconds, not usedSec. A run that ended saved 780 or
                // more (success sets 780, timeout leaves 781), so it is not resumed. A run cut
                // short at 300 is resumed even if usedSec now exceeds 780; observOpen/observClose
                // then clamp it.
                if (ctrlDb.getUesdSec() < TOTAL_TIME_SWITCH) {
                    switch (ctrlDb.getAction()) {

                        case ON:
                            // A non-zero usedSec skips sending the command again and goes straight
                            // to polling. The empty callbacks only absorb the terminal error,
                            // because all UI results are set in the chain's doOnError.
                            observOpen(usedSec).subscribe(new Action1<InvertorStatusEnum>() {
                                @Override
                                public void call(InvertorStatusEnum invertorStatusEnum) {

                                }

                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                            break;
                        case OFF:
                            observClose(usedSec).subscribe(new Action1<InvertorStatusEnum>() {
                                @Override
                                public void call(InvertorStatusEnum invertorStatusEnum) {

                                }

                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                            break;

                    }


                }

            } else if (ctrlDb.getAction() == RemoteCtrlAction.GET_STATUS) {
                // Same rule for a status query: a saved value of 181 (timeout) is not resumed,
                // anything below 180 is.
                if (ctrlDb.getUesdSec() < TOTAL_TIME_GET_STATUS) {
                    observStatus(usedSec).subscribe(new Action1<InvertorStatusEnum>() {
                        @Override
                        public void call(InvertorStatusEnum invertorStatusEnum) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
                }
            }

        }
    }

    @OnClick({R.id.bar_setting_btn_back})
    void onBackClicked() {
        onBackKey();

    }


    /**
     * Leaving the screen stops the click streams and saves this device's progress, so onCreate can
     * resume it on the next visit.
     */
    @Override
    public void onBackKey() {
        super.onBackKey();
        // Ends only the three button streams; a run started by onCreate's resume has its own
        // subscription and is ended by the DESTROY binding.
        mCloseSubscription.unsubscribe();
        mOpenSubscription.unsubscribe();
        mGetSubscription.unsubscribe();

        //save into db history
        if (mInvertorSwitchBean != null) {
            // The existing row for this deviceId is updated in place; otherwise a new row is
            // created, keeping at most one record per device from this path.
            InvertorCtrlDbBean ctrlDb = null;
            List<InvertorCtrlDbBean> listCtrlDb = InvertorCtrlDao.getInStance().getRecordByCondition("deviceId", deviceId);
            if (listCtrlDb != null && listCtrlDb.size() > 0) {
                ctrlDb = listCtrlDb.get(0);
            } else {
                ctrlDb = new InvertorCtrlDbBean();
            }
            ctrlDb.setAction(mInvertorSwitchBean.getAction());
            ctrlDb.setDeviceId(mInvertorSwitchBean.getDeviceId());
            // The save time, together with the used seconds below, lets onCreate add the time
            // spent away to the saved progress.
            ctrlDb.setTimestamp(System.currentTimeMillis());
            ctrlDb.setUesdSec(mInvertorSwitchBean.getPollingUsedSec());
            InvertorCtrlDao.getInStance().createOrUpdate(ctrlDb);


        }


    }

    /**
     * Subscriptions to the three button click streams, created in initListener.
     */
    private Subscription mCloseSubscription;
    private Subscription mOpenSubscription;
    private Subscription mGetSubscription;


    /**
     * 间隔30秒轮询获取最新的设备状态
     */
    private Observable<GetInverterDetailNewRetBean> getDeviceStatusByPolling(final InvertorSwitchBean b) {

        // Clears the previous run's reading so the result handlers only see readings from this
        // run.
        invertorStatus = null;
        // Seconds already used when polling starts; for a resumed run this shortens the tick limit
        // below.
        final long initSec = b.getPollingUsedSec();
        // One tick per second, starting at 0. takeUntil passes the tick that first exceeds total
        // minus initSec and then completes. Example: total 180, initSec 150 stops after tick 31.
        // In practice the timeout error below ends the stream first (at tick 3 in that example).
        return Observable.interval(1, TimeUnit.SECONDS).takeUntil(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                if (aLong > b.getPollingTotalSec() - initSec) {
                    return true;
                }
                return false;
            }

        }).observeOn(AndroidSchedulers.mainThread()).concatMap(new Func1<Long, Observable<GetInverterDetailNewRetBean>>() {
            @Override
            public Observable<GetInverterDetailNewRetBean> call(Long aLong) {
                // Used seconds past the total end the run with RemoteCtrlTimeoutException. This is
                // the normal end of polling, and the status flow reports its result only from this
                // error. Example, total 180: the tick that finds 181 raises it.
                if (b.getPollingUsedSec() > b.getPollingTotalSec()) {
                    return Observable.error(new RemoteCtrlTimeoutException());
                } else if (b.getPollingUsedSec() % b.getIntervalBetweenQuery() == 0) {
                    b.setPollingUsedSec(b.getPollingUsedSec() + 1);
                    return new DeviceServiceImpl(mPActivity).getInvertDetailNew(plantId, b.getDeviceId());
                } else {

                    // When less than one interval is left, jump straight to the total and query
                    // once more. Example, total 180: at 151, 180 − 151 = 29 < 30, so used becomes
                    // 180 and a request fires. The next tick, 180 % 30 == 0, fires one more
                    // request and sets 181.
                    if (b.getPollingTotalSec() - b.getPollingUsedSec() < b.getIntervalBetweenQuery()) {
                        b.setPollingUsedSec(b.getPollingTotalSec());
                        return new DeviceServiceImpl(mPActivity).getInvertDetailNew(plantId, b.getDeviceId());
                    }

                    // Ordinary second: count it and refresh the progress bar. Example: used goes
                    // from 44 to 45, 45 / 180 = 0.25, so the bar is set to 25. Nothing is emitted
                    // downstream.
                    b.setPollingUsedSec(b.getPollingUsedSec() + 1);
                    BigDecimal b1 = new BigDecimal(b.getPollingUsedSec() + "");
                    BigDecimal b2 = new BigDecimal(b.getPollingTotalSec() + "");
                    double percent = BigDecimalUtils.divide(b1, b2, 2).doubleValue();
                    updateProgress(percent);
                    return Observable.empty();
                }
            }
        });

    }


    /**
     * Starts a status query of up to 180 seconds. Every response is mapped to a status, but the
     * result shown comes from the last one, when the timeout error ends polling. usedSec 0 is a
     * fresh query; a larger value resumes one.
     */
    private Observable<InvertorStatusEnum> observStatus(final long usedSec) {
        tvStatus.setText("");

        // Shows the progress panel and disables the buttons before polling begins; the action is
        // recorded so onBackKey saves it as a status query.
        updateUi(ViewStatus.GET_STATUS);
        mInvertorSwitchBean.setAction(RemoteCtrlAction.GET_STATUS);


        // A resumed query that overran the budget is set to one interval before the end. Example:
        // 200 becomes 150, so the last requests at 150, 180 and 181 still run before the timeout.
        if (usedSec > TOTAL_TIME_GET_STATUS) {
            mInvertorSwitchBean.setPollingUsedSec(TOTAL_TIME_GET_STATUS - INTERVAL);
        } else {
            mInvertorSwitchBean.setPollingUsedSec(usedSec);
        }
        mInvertorSwitchBean.setIntervalBetweenQuery(INTERVAL);
        mInvertorSwitchBean.setPollingTotalSec(TOTAL_TIME_GET_STATUS);
        return getDeviceStatusByPolling(mInvertorSwitchBean).flatMap(new Func1<GetInverterDetailNewRetBean, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(GetInverterDetailNewRetBean getInverterDetailNewRetBean) {

                // An empty data string in the response wrapper counts as an API error, not as a
                // state.
                if (!TextUtils.isEmpty(getInverterDetailNewRetBean.getDeviceWapper().getData())) {

                    // The wrapper's data is itself a JSON string, parsed into the inverter data
                    // entity; field _1ez carries the state that DeviceUtil parses.
                    InverterDataEntityForAll data = JsonUtil.parseObject(getInverterDetailNewRetBean.getDeviceWapper().getData(), InverterDataEntityForAll.class, false, false);

                    if (!TextUtils.isEmpty(data.get_1ez())) {
                        InvertorStatusEnum e = DeviceUtil.parseInvertorStatus(data.get_1ez());
                        // Only OPENED is kept as open; every other parsed state is reported as
                        // CLOSED.
                        if (e == InvertorStatusEnum.OPENED) {
                            return Observable.just(InvertorStatusEnum.OPENED);
                        } else {
                            return Observable.just(InvertorStatusEnum.CLOSED);
                        }
                    } else {
                        return Observable.just(InvertorStatusEnum.UNKNOW_API_ERROR);
                    }


                } else {
                    return Observable.just(InvertorStatusEnum.UNKNOW_API_ERROR);
                }


            }

        }).doOnNext(new Action1<InvertorStatusEnum>() {
            @Override
            public void call(final InvertorStatusEnum invertorStatusEnum) {
                invertorStatus = invertorStatusEnum;
            }

        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The timeout marks the end of the query window. An API error as the last reading
                // is shown as a failure. Any other value, CLOSED included, is shown as success
                // with the open or closed text.
                if (throwable instanceof RemoteCtrlTimeoutException) {
                    if (invertorStatus == InvertorStatusEnum.UNKNOW_API_ERROR) {
                        updateUi(ViewStatus.GET_STATUS_FAILED);
                        tvStatus.setText(getString(R.string.on_off_control_activity_13));
                    } else {
                        updateUi(ViewStatus.GET_STATUS_SUCCESS);
                        if (invertorStatus == InvertorStatusEnum.OPENED) {
                            tvStatus.setText(getString(R.string.on_off_control_activity_2));
                        } else {
                            tvStatus.setText(getString(R.string.on_off_control_activity_3));
                        }

                    }

                } else {

                    // Any other error, such as a failed request, fails the query at once.
                    tvStatus.setText(getString(R.string.on_off_control_activity_13));
                    updateUi(ViewStatus.GET_STATUS_FAILED);
                }
            }
        }).compose(this.<InvertorStatusEnum>bindUntilEvent(ActivityEvent.DESTROY));

    }


    /**
     * Runs the switch-on flow. With usedSec 0 the open command is sent, and polling starts only if
     * the service returns result 1. A non-zero usedSec resumes polling without a new command.
     * Seeing OPENED ends the run early as RemoteCtrlSuccessException; otherwise the 780-second
     * timeout decides.
     */
    private Observable<InvertorStatusEnum> observOpen(final long usedSec) {
        return Observable.just(usedSec).flatMap(new Func1<Long, Observable<GetInverterDetailNewRetBean>>() {
            @Override
            public Observable<GetInverterDetailNewRetBean> call(final Long usedSec) {
                // Only a fresh click passes 0; resumed runs from onCreate pass the saved and
                // elapsed seconds, which avoids sending the command twice.
                if (usedSec == 0) {
                    // The command call runs on the IO scheduler and its reply is handled on the
                    // main thread, where updateUi and the bean are touched.
                    return new DeviceServiceImpl(mPActivity).doInvOpen(deviceId, UserDao.getInStance().getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<BaseResponseBean, Observable<GetInverterDetailNewRetBean>>() {
                        @Override
                        public Observable<GetInverterDetailNewRetBean> call(BaseResponseBean baseResponseBean) {
                            // Result 1 means the command was accepted; any other value ends the
                            // run as RemoteCtrlFailedException, and the progress panel is never
                            // shown.
                            if (baseResponseBean.getResult() == 1) {
                                updateUi(ViewStatus.SWITCHIN_ON);
                                mInvertorSwitchBean.setAction(RemoteCtrlAction.ON);
                                mInvertorSwitchBean.setPollingUsedSec(usedSec);
                                mInvertorSwitchBean.setIntervalBetweenQuery(INTERVAL);
                                mInvertorSwitchBean.setPollingTotalSec(TOTAL_TIME_SWITCH);
                                return getDeviceStatusByPolling(mInvertorSwitchBean);

                            } else {
                                return Observable.error(new RemoteCtrlFailedException());
                            }

                        }
                    });


                }
                // Resume path: this code runs at subscription time, switching the UI to "switching
                // on" before the first tick.
                updateUi(ViewStatus.SWITCHIN_ON);
                mInvertorSwitchBean.setAction(RemoteCtrlAction.ON);

                // Clamp an overrun resume to 750 so the final requests (750, then 780, then 781)
                // still run before the timeout.
                if (usedSec > TOTAL_TIME_SWITCH) {
                    mInvertorSwitchBean.setPollingUsedSec(TOTAL_TIME_SWITCH - INTERVAL);
                } else {
                    mInvertorSwitchBean.setPollingUsedSec(usedSec);
                }
                mInvertorSwitchBean.setIntervalBetweenQuery(INTERVAL);
                mInvertorSwitchBean.setPollingTotalSec(TOTAL_TIME_SWITCH);
                return getDeviceStatusByPolling(mInvertorSwitchBean);
            }

        }).flatMap(new Func1<GetInverterDetailNewRetBean, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(GetInverterDetailNewRetBean getInverterDetailNewRetBean) {
                // Same mapping as the status query: empty data or an empty _1ez gives
                // UNKNOW_API_ERROR, OPENED stays OPENED, and all else is CLOSED.
                if (!TextUtils.isEmpty(getInverterDetailNewRetBean.getDeviceWapper().getData())) {
                    InverterDataEntityForAll data = JsonUtil.parseObject(getInverterDetailNewRetBean.getDeviceWapper().getData(), InverterDataEntityForAll.class, false, false);
                    if (!TextUtils.isEmpty(data.get_1ez())) {
                        InvertorStatusEnum e = DeviceUtil.parseInvertorStatus(data.get_1ez());
                        if (e == InvertorStatusEnum.OPENED) {
                            return Observable.just(InvertorStatusEnum.OPENED);
                        } else {
                            return Observable.just(InvertorStatusEnum.CLOSED);
                        }
                    } else {
                        return Observable.just(InvertorStatusEnum.UNKNOW_API_ERROR);
                    }

                } else {
                    return Observable.just(InvertorStatusEnum.UNKNOW_API_ERROR);
                }

            }
        }).doOnNext(new Action1<InvertorStatusEnum>() {
            @Override
            public void call(final InvertorStatusEnum invertorStatusEnum) {
                // Kept so the timeout handler can report the last reading it saw.
                invertorStatus = invertorStatusEnum;
            }

        }).flatMap(new Func1<InvertorStatusEnum, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(InvertorStatusEnum invertorStatusEnum) {

                // Reaching the wanted state is sent as an error so that it stops the polling
                // interval at once; the other readings pass through and polling goes on.
                if (invertorStatusEnum == InvertorStatusEnum.OPENED) {
                    return Observable.error(new RemoteCtrlSuccessException());
                }
                return Observable.just(invertorStatusEnum);

            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The command was refused by the service: failure text and the failed panel.
                if (throwable instanceof RemoteCtrlFailedException) {    //命令失败
                    tvStatus.setText(getString(R.string.on_off_control_activity_13));
                    updateUi(ViewStatus.SWITCH_ON_FAILED);

                } else if (throwable instanceof RemoteCtrlTimeoutException) //超时
                {
                    // Budget used up while the inverter still reads CLOSED: the switch-on failed.
                    // An API error as the last reading gives an unknown outcome instead.
                    if (invertorStatus == InvertorStatusEnum.CLOSED) {
                        tvStatus.setText(getString(R.string.on_off_control_activity_3));
                        updateUi(ViewStatus.SWITCH_ON_FAILED);
                    } else if (invertorStatus == InvertorStatusEnum.UNKNOW_API_ERROR) {
                        tvStatus.setText(getString(R.string.on_off_control_activity_13));
                        updateUi(ViewStatus.SWITCH_ON_UNKNOW);
                    }
                } else if (throwable instanceof RemoteCtrlSuccessException)    //平台/逆变器状态正确反馈
                {
                    // Marks the budget as used so the record saved in onBackKey is not resumed by
                    // onCreate (780 is not below 780).
                    mInvertorSwitchBean.setPollingUsedSec(TOTAL_TIME_SWITCH);
                    updateUi(ViewStatus.SWITCH_ON_SUCCESS);
                    tvStatus.setText(getString(R.string.on_off_control_activity_2));
                } else {
                    tvStatus.setText(getString(R.string.on_off_control_activity_13));
                    updateUi(ViewStatus.SWITCH_ON_UNKNOW);

                }
            }
        }).compose(this.<InvertorStatusEnum>bindUntilEvent(ActivityEvent.DESTROY));


    }


    /**
     * Runs the switch-off flow, the mirror of observOpen: the close command is sent only for
     * usedSec 0, polling lasts up to 780 seconds, and a CLOSED reading is the success signal.
     */
    private Observable<InvertorStatusEnum> observClose(final long usedSec) {


        return Observable.just(usedSec).flatMap(new Func1<Long, Observable<GetInverterDetailNewRetBean>>() {
                                                    @Override
                                                    public Observable<GetInverterDetailNewRetBean> call(final Long usedSec) {

                                                        // A fresh click sends the close command; a resumed
                                                        // run from onCreate skips straight to polling.
                                                        if (usedSec == 0) {
                                                            return new DeviceServiceImpl(mPActivity).doInvClose(deviceId, UserDao.getInStance().getUid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<BaseResponseBean, Observable<GetInverterDetailNewRetBean>>() {
                                                                @Override
                                                                public Observable<GetInverterDetailNewRetBean> call(BaseResponseBean baseResponseBean) {
                                                                    // Result 1 starts polling; any other value fails the
                                                                    // run before the progress panel appears.
                                                                    if (baseResponseBean.getResult() == 1) {
                                                                        updateUi(ViewStatus.SWITCHIN_OFF);
                                                                        mInvertorSwitchBean.setAction(RemoteCtrlAction.OFF);
                                                                        mInvertorSwitchBean.setPollingUsedSec(usedSec);
                                                                        mInvertorSwitchBean.setIntervalBetweenQuery(INTERVAL);
                                                                        mInvertorSwitchBean.setPollingTotalSec(TOTAL_TIME_SWITCH);
                                                                        return getDeviceStatusByPolling(mInvertorSwitchBean);
                                                                    } else {
                                                                        return Observable.error(new RemoteCtrlFailedException());
                                                                    }
                                                                }
                                                            });

                                                        }
                                                        updateUi(ViewStatus.SWITCHIN_OFF);
                                                        mInvertorSwitchBean.setAction(RemoteCtrlAction.OFF);
                                                        // Example: a resumed value of 900 becomes 750, which
                                                        // leaves room for the closing requests before the
                                                        // timeout.
                                                        if (usedSec > TOTAL_TIME_SWITCH) {
                                                            mInvertorSwitchBean.setPollingUsedSec(TOTAL_TIME_SWITCH - INTERVAL);
                                                        } else {
                                                            mInvertorSwitchBean.setPollingUsedSec(usedSec);
                                                        }

                                                        mInvertorSwitchBean.setIntervalBetweenQuery(INTERVAL);
                                                        mInvertorSwitchBean.setPollingTotalSec(TOTAL_TIME_SWITCH);
                                                        return getDeviceStatusByPolling(mInvertorSwitchBean);


                                                    }

                                                }

        ).flatMap(new Func1<GetInverterDetailNewRetBean, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(GetInverterDetailNewRetBean getInverterDetailNewRetBean) {


                if (!TextUtils.isEmpty(getInverterDetailNewRetBean.getDeviceWapper().getData())) {

                    InverterDataEntityForAll data = JsonUtil.parseObject(getInverterDetailNewRetBean.getDeviceWapper().getData(), InverterDataEntityForAll.class, false, false);

                    if (!TextUtils.isEmpty(data.get_1ez())) {
                        InvertorStatusEnum e = DeviceUtil.parseInvertorStatus(data.get_1ez());
                        if (e == InvertorStatusEnum.OPENED) {
                            return Observable.just(InvertorStatusEnum.OPENED);
                        } else {
                            return Observable.just(InvertorStatusEnum.CLOSED);
                        }
                    } else {
                        return Observable.just(InvertorStatusEnum.UNKNOW_API_ERROR);
                    }

                } else {
                    return Observable.just(InvertorStatusEnum.UNKNOW_API_ERROR);
                }
            }

        }).doOnNext(new Action1<InvertorStatusEnum>() {
            @Override
            public void call(final InvertorStatusEnum invertorStatusEnum) {
                invertorStatus = invertorStatusEnum;

            }

        }).flatMap(new Func1<InvertorStatusEnum, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(InvertorStatusEnum ivertorStatus) {
                // CLOSED is the wanted state here; raising it as an error stops polling early,
                // while OPENED or API-error readings keep polling.
                if (ivertorStatus == InvertorStatusEnum.CLOSED) {
                    return Observable.error(new RemoteCtrlSuccessException());

                }
                return Observable.just(ivertorStatus);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof RemoteCtrlFailedException) //命令失败
                {
                    updateUi(ViewStatus.SWITCH_OFF_FAILED);
                    tvStatus.setText(getString(R.string.on_off_control_activity_13));
                } else if (throwable instanceof RemoteCtrlTimeoutException) //超时
                {
                    // Timeout while the last reading is still OPENED means the close did not
                    // happen; an API error as the last reading gives an unknown outcome.
                    if (invertorStatus == InvertorStatusEnum.OPENED) {
                        tvStatus.setText(getString(R.string.on_off_control_activity_2));
                        updateUi(ViewStatus.SWITCH_OFF_FAILED);

                    } else if (invertorStatus == InvertorStatusEnum.UNKNOW_API_ERROR) {
                        updateUi(ViewStatus.SWITCH_OFF_UNKNOW);
                        tvStatus.setText(getString(R.string.on_off_control_activity_13));
                    }

                } else if (throwable instanceof RemoteCtrlSuccessException)    //平台/逆变器状态正确反馈
                {
                    updateUi(ViewStatus.SWITCH_OFF_SUCCESS);
                    // Sets the seconds used to the full budget so the saved record will not be
                    // resumed.
                    mInvertorSwitchBean.setPollingUsedSec(TOTAL_TIME_SWITCH);
                    tvStatus.setText(getString(R.string.on_off_control_activity_3));

                } else {
                    updateUi(ViewStatus.SWITCH_OFF_UNKNOW);
                    tvStatus.setText(getString(R.string.on_off_control_activity_13));

                }
            }
        }).compose(this.<InvertorStatusEnum>bindUntilEvent(ActivityEvent.DESTROY));

    }

    /**
     * Each button's click stream is flattened into a new run that starts at 0 seconds. Every run
     * ends in an error (timeout, success signal or failure), so retry() resubscribes to the click
     * stream. Without it, each button would stop responding after its first run.
     */
    private void initListener() {
        mGetSubscription = RxView.clicks(btnStatus).flatMap(new Func1<Void, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(Void aVoid) {
                // The result is shown by observStatus's doOnError before retry resubscribes, so
                // the empty onNext here has nothing to do.
                return observStatus(0);
            }
        }).retry().subscribe(new Action1<InvertorStatusEnum>() {
            @Override
            public void call(InvertorStatusEnum invertorStatusEnum) {

            }
        });
        mOpenSubscription = RxView.clicks(btnOn).flatMap(new Func1<Void, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(Void aVoid) {
                return observOpen(0);
            }
        }).retry().subscribe(new Action1<InvertorStatusEnum>() {
            @Override
            public void call(InvertorStatusEnum invertorStatusEnum) {


            }
        });
        mCloseSubscription = RxView.clicks(btnOff).flatMap(new Func1<Void, Observable<InvertorStatusEnum>>() {
            @Override
            public Observable<InvertorStatusEnum> call(Void aVoid) {
                return observClose(0);
            }
        }).retry()
                .subscribe(new Action1<InvertorStatusEnum>() {
                    @Override
                    public void call(InvertorStatusEnum invertorStatusEnum) {

                    }
                });

    }


    /**
     * Takes a fraction from 0 to 1 and sets the bar in whole percent. Example: 0.25 becomes 25;
     * the cast drops any further decimals.
     */
    private void updateProgress(double percent) {

        Logger.d("percent" + percent);
        progressbar.setProgress(((int) (percent * 100)));

    }


    /**
     * Turns clickability of all three action buttons on or off together; updateUi turns it off
     * while a run is active so no second run can start.
     */
    private void enableDisableButton(boolean b) {
        btnOff.setClickable(b);
        btnOn.setClickable(b);
        btnStatus.setClickable(b);
    }

    /**
     * Applies the panel, text and button changes for a state right away. A result state emits only
     * after a two-second delay, and the subscriber then hides the panels, so each result shows
     * briefly. Everything is tied to the activity's DESTROY event.
     */
    private void updateUi(final ViewStatus action) {

        Observable.just(action).flatMap(new Func1<ViewStatus, Observable<ViewStatus>>() {
            @Override
            public Observable<ViewStatus> call(ViewStatus status) {

                // The switch runs synchronously at the call, on the caller's thread; the flows
                // call it from main-thread stages.
                switch (action) {

                    case NORMAL:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.GONE);
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action);
                    // Resets the bar to 0, shows the progress panel, hides the result panel and
                    // blocks all buttons until a result state arrives.
                    case GET_STATUS:

                        progressbar.setProgress(0);
                        tvTimeWait.setText(getString(R.string.on_off_control_activity_20));
                        lyGetStatus.setVisibility(View.VISIBLE);
                        lyGetStatusRet.setVisibility(View.GONE);
                        tvActioning.setText(getString(R.string.on_off_control_activity_9));
                        lyGetStatusAction.setEnabled(false);
                        lySwitchAction.setEnabled(false);
                        enableDisableButton(false);
                        return Observable.just(action);


                    case GET_STATUS_SUCCESS:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_6));
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_success);
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);

                        // Result states re-enable the buttons immediately, but emit two seconds
                        // later; that delay is how long the result panel stays visible.
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);

                    case GET_STATUS_FAILED:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_7));
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_failed);
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);


                    // Same as GET_STATUS but with the switching wait text and the "turning on"
                    // text; the bar starts from 0.
                    case SWITCHIN_ON:

                        tvTimeWait.setText(getString(R.string.on_off_control_activity_10));
                        progressbar.setProgress(0);
                        lyGetStatus.setVisibility(View.VISIBLE);
                        lyGetStatusRet.setVisibility(View.GONE);
                        tvActioning.setText(getString(R.string.on_off_control_activity_14));
                        lyGetStatusAction.setEnabled(false);
                        lySwitchAction.setEnabled(false);
                        enableDisableButton(false);
                        return Observable.just(action);


                    case SWITCHIN_OFF:

                        tvTimeWait.setText(getString(R.string.on_off_control_activity_10));
                        progressbar.setProgress(0);
                        lyGetStatus.setVisibility(View.VISIBLE);
                        lyGetStatusRet.setVisibility(View.GONE);
                        tvActioning.setText(getString(R.string.on_off_control_activity_15));
                        lyGetStatusAction.setEnabled(false);
                        lySwitchAction.setEnabled(false);
                        enableDisableButton(false);
                        return Observable.just(action);


                    case SWITCH_ON_SUCCESS:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_success);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_8));
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);


                    case SWITCH_OFF_SUCCESS:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_success);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_16));
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);


                    case SWITCH_ON_FAILED:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_failed);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_11));
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);


                    case SWITCH_OFF_FAILED:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_failed);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_17));
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);


                    case SWITCH_ON_UNKNOW:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_unknow);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_12));
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);


                    case SWITCH_OFF_UNKNOW:
                        lyGetStatus.setVisibility(View.GONE);
                        lyGetStatusRet.setVisibility(View.VISIBLE);
                        ivShortShowStatus.setImageResource(R.drawable.ic_switch_unknow);
                        tvShortShowStatus.setText(getString(R.string.on_off_control_activity_18));
                        lyGetStatusAction.setEnabled(true);
                        lySwitchAction.setEnabled(true);
                        enableDisableButton(true);
                        return Observable.just(action).delay(2, TimeUnit.SECONDS);


                }
                // Reached only for a state with no case above; it is emitted without delay.
                return Observable.just(action);
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(this.<ViewStatus>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<ViewStatus>() {
            @Override
            public void call(ViewStatus status) {
                // The listed result states also hide the progress panel once the delay has passed;
                // states not listed skip this step.
                if (status == ViewStatus.SWITCH_OFF_UNKNOW || status == ViewStatus.SWITCH_ON_UNKNOW ||
                        status == ViewStatus.SWITCH_OFF_SUCCESS || status == ViewStatus.SWITCH_ON_SUCCESS ||
                        status == ViewStatus.SWITCH_OFF_FAILED || status == ViewStatus.SWITCH_OFF_FAILED ||
                        status == ViewStatus.GET_STATUS_FAILED || status == ViewStatus.GET_STATUS_SUCCESS
                        ) {
                    lyGetStatus.setVisibility(View.GONE);
                }
                // Always hides the result panel: for a result state this closes it after two
                // seconds, and for an in-progress state it is already hidden.
                lyGetStatusRet.setVisibility(View.GONE);

            }
        });
    }
}
