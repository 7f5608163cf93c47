/*
 * Joins the phone to a data logger's open Wi-Fi network and sends Modbus register reads and writes
 * to it at a fixed IP and port. afterview builds two command sets, checks or joins the network,
 * and then shows either the connect panels or the command log. The command board reports user
 * actions back through OnBoardListener. A send resets the bean's Modbus address to 1, wraps its
 * frame through createV5ModbusFrame and passes it to OldOfflineApi. The response listener retries
 * at the next address or after timeouts, then shows and stores the outcome. Write commands with an
 * editable value first open a separate activity, whose result sets the register value.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.bean.localctrl.SendEntity;
import com.draradex.rrgf.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.rrgf.bean.localctrl.frame.modbus.ReadHoldingRegisterFrame;
import com.draradex.rrgf.bean.localctrl.frame.modbus.WriteMultiRegisterFrame;
import com.draradex.rrgf.bean.localctrl.frame.modbus.WriteRegisterSingleParamFrame;
import com.draradex.rrgf.bean.localctrl.frame.v5.AbsV5Frame;
import com.draradex.rrgf.bean.localctrl.frame.v5.V5ModbusFrame;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.exception.FrameEncodeException;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.api.OldOfflineApi;
import com.draradex.rrgf.net.netty.responselistener.AbsNettyResponseListener;
import com.draradex.rrgf.net.reqbean.base.ModbusReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.offline.GetModbusRetBean;
import com.draradex.rrgf.net.retbean.offline.ReadVRetBean;
import com.draradex.rrgf.net.retbean.offline.SelfCommandRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.orhanobut.logger.Logger;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.commandboard.Command;
import com.draradex.rrgf.widget.commandboard.CommandBean;
import com.draradex.rrgf.widget.commandboard.CommandBoardLayout;
import com.draradex.rrgf.widget.commandboard.CommandType;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The layout is bound through AndroidAnnotations, and LocalControlActivity_ is the generated
 * subclass whose inner builders create the nested row views.
 */
@EActivity(R.layout.localcontrolactivity)
public class LocalControlActivity extends AbstractActivity implements CommandBoardLayout.OnBoardListener {

    /**
     * Request code for the parameter editor. onActivityResult tells it apart from
     * REQUEST_CODE_CHOOSEDEVICE, so the two values must stay distinct.
     */
    private static final int REQUEST_SET_EDITABLE_PARAM = 1;

    @ViewById
    PullToRefreshListView mLv;

    @ViewById
    CommandBoardLayout keyboardLayout;

    @ViewById
    TextView tvSn;
    @ViewById
    TextView tvName;

    @ViewById
    ViewGroup lyLog;
    @ViewById
    TextView tvCommand;
    @ViewById
    TextView tvResult;
    @ViewById
    TextView tvSendingTip;
    @ViewById
    TextView tvDate;
    @ViewById
    TextView tvSearchingLogger;

    /**
     * The show* methods toggle lyWifiAdmin, lyCommand, lyLog and tvSendingTip to switch between
     * the connecting, failed, sending and log states.
     */
    @ViewById
    ViewGroup lyWifiAdmin;
    @ViewById
    ViewGroup lyCommand;
    @ViewById
    ViewGroup lyFailedConnectLogger;

    /**
     * loggerSn must be decimal int text: it forms the expected SSID "AP_" + loggerSn, and
     * createV5ModbusFrame passes it to Integer.parseInt.
     */
    @Extra
    String inverterSn;
    @Extra
    String loggerSn;
    @Extra
    String inverterName;

    @Bean
    OldOfflineApi offlineApi;
    @Bean
    Adapter adapter;

    private RxWifi rxWifi;

    /**
     * Every request goes to this address and port through ModbusReqBean, and onCancelClicked
     * cancels by the same address.
     */
    private final String DEVICE_IP = "10.10.100.254";
    private final int DEVICE_PORT = 8899;

    private final int REQUEST_CODE_CHOOSEDEVICE = 100;

    /**
     * Upper bound of the Modbus address scan. Sends start at address 1, and each
     * OfflineReqErrorException moves to the next address until this value is reached, so addresses
     * 1 to 32 can be tried.
     */
    private final int MODBUS_ADD_MAX = 32;

    /**
     * SSID this screen expects. afterview sets it, and onActivityResult replaces it when the user
     * joins another "AP_" network by hand.
     */
    private String loggerAp = null;
    private WiFiHelper wiFiHelper;

    /**
     * Bean whose edit screen is open. onActivityResult writes the chosen value into its frame, so
     * onCommandClicked must set it before the result arrives.
     */
    private CommandBean curCommandBean;

    /**
     * The two command sets the board switches between. Each bean is reused on every send, so its
     * frame address, param and counters carry over from the previous send.
     */
    private ArrayList<CommandBean> runtimeModels = new ArrayList<>();
    private ArrayList<CommandBean> protectedModels = new ArrayList<>();

    @AfterViews
    void afterview() {
        // Both helpers need the activity context and are created before checkWifi or connectLogger
        // use them.
        rxWifi = new RxWifi(this);
        wiFiHelper = new WiFiHelper(this);

        loggerAp = "AP_" + loggerSn;

        tvName.setText(inverterName);
        tvSn.setText(inverterSn);

        initKeyboard();

        // Any touch on the list closes the board's bottom popup. Returning false leaves the event
        // to the list, so scrolling still works.
        mLv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardLayout.hideBottomPop();
                return false;
            }
        });

        checkWifi();
        // The adapter starts with an empty list that onCommandSendClicked appends to. getDatas()
        // must not be null when the first command is sent.
        adapter.setDatas(new ArrayList<AdapterMultiTypeDataBean>());
        mLv.setAdapter(adapter);
    }

    @Click
    void onBa() {
        onBackKey();
    }

    /**
     * Opens the system Wi-Fi settings. The result is handled under REQUEST_CODE_CHOOSEDEVICE
     * without checking the result code, so whatever network the user ends up on is rechecked.
     */
    @Click
    void onManual() {
        startActivityForResult(new Intent(
                Settings.ACTION_WIFI_SETTINGS), REQUEST_CODE_CHOOSEDEVICE);
    }

    /**
     * Retry button on the failed panel, which restarts the join.
     */
    @Click
    void onRetry() {
        connectLogger();
    }

    /**
     * Chooses between joining the network and showing the board. It uses contains on the raw SSID,
     * which may be reported wrapped in quotes, so "\"AP_123\"" still matches loggerAp "AP_123". A
     * null WifiInfo also triggers a join.
     */
    private void checkWifi() {
        if (rxWifi.getCurrentWifiInfo() == null ||
                !rxWifi.getCurrentWifiInfo().getSSID().contains(loggerAp)) {
            connectLogger();
        } else {
            keyboardLayout.setVisibility(View.VISIBLE);
            showCommandLog();
        }
    }

    /**
     * Joins loggerAp as an open network with no password. The join counts as success only when the
     * joined SSID, with its quotes removed, equals loggerAp exactly. A null result, a different
     * network or an error shows the failed panel.
     */
    private void connectLogger() {
        showWifiConnecting();
        wiFiHelper.connectWiFiObservable(loggerAp, null, null, WiFiSecureType.OPEN)
                .subscribe(new Action1<WifiInfo>() {
                    @Override
                    public void call(WifiInfo wifiInfo) {
                        if (wifiInfo == null ||
                                !Util.convertToNoQuotedString(wifiInfo.getSSID()).equals(loggerAp)) {
                            showWifiFailed();
                        } else {
                            keyboardLayout.setVisibility(View.VISIBLE);
                            showCommandLog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showWifiFailed();
                    }
                });
    }

    /**
     * Log state: restores the last command, date and result saved by showSendResult. On first use
     * each one defaults to an empty string.
     */
    private void showCommandLog() {
        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.VISIBLE);
        tvSendingTip.setVisibility(View.GONE);

        // These keys are written only by showSendResult, so they hold the outcome of the latest
        // finished send.
        String lastCommand = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_COMMAND, "");
        String lastDate = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_DATE, "");
        String lastResult = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_RESULT, "");

        tvCommand.setText(lastCommand);
        tvDate.setText(lastDate);
        tvResult.setText(lastResult);
    }

    /**
     * Connecting state: hides the board and the log while the join is in progress.
     */
    private void showWifiConnecting() {
        keyboardLayout.setVisibility(View.GONE);

        lyWifiAdmin.setVisibility(View.VISIBLE);
        tvSearchingLogger.setVisibility(View.VISIBLE);
        lyFailedConnectLogger.setVisibility(View.GONE);
        lyLog.setVisibility(View.GONE);
    }

    /**
     * Failed state: swaps the searching text for the panel that holds the retry and manual
     * buttons.
     */
    private void showWifiFailed() {
        keyboardLayout.setVisibility(View.GONE);

        lyWifiAdmin.setVisibility(View.VISIBLE);
        tvSearchingLogger.setVisibility(View.GONE);
        lyFailedConnectLogger.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.GONE);
    }

    /**
     * Sending state: hides the log and shows the sending tip until a listener callback calls
     * showSendResult.
     */
    private void showSendingCommand() {
        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.GONE);
        tvSendingTip.setVisibility(View.VISIBLE);
    }

    /**
     * Shows one outcome and saves it. A result of 1 clears the drawable. Any other value shows a
     * warning icon, and the listeners use -1 for failures. The three texts are saved so that
     * showCommandLog can restore them the next time the screen opens.
     */
    private void showSendResult(CommandBean commandBean) {
        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.VISIBLE);
        tvSendingTip.setVisibility(View.GONE);

        String command = commandBean.getFrame().toFullDesc();
        tvCommand.setText(command);

        tvResult.setText(mAppContext.getString(R.string.localcontrolactivity_1) + commandBean.getRetValue());
        if (commandBean.getResult() == 1) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.ic_station_status_warning), null);
        }

        // Formats the send time stamped in onCommandSendClicked, not the time the reply arrived.
        tvDate.setText(DateTimeUtil.getDateTimeFromTimeInMillis(commandBean.getSendTime(), "yyyy-MM-dd HH:mm"));

        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_COMMAND, tvCommand.getText().toString());
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_DATE, tvDate.getText().toString());
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_RESULT, tvResult.getText().toString());
    }

    /**
     * Builds the fixed command sets. Each set has a holding-register read and a single-parameter
     * write on the same register number: 11 for runtime and 101 for protected. The runtime write
     * carries Integer.class and the protected write Float.class, and onCommandClicked branches on
     * that type. The runtime set is shown first.
     */
    private void initKeyboard() {
        ReadHoldingRegisterFrame readRuntimeFrame = new ReadHoldingRegisterFrame((byte) 0x01, (short) 11, (short) 1,
                mAppContext.getString(R.string.localcontrolactivity_2));
        WriteRegisterSingleParamFrame setRuntimeFrame = new WriteRegisterSingleParamFrame(
                (byte) 0x01, (short) 11, mAppContext.getString(R.string.localcontrolactivity_3),
                1, 32, Integer.class);
        ReadHoldingRegisterFrame readProtectedFrame = new ReadHoldingRegisterFrame((byte) 0x01, (short) 101, (short) 1,
                mAppContext.getString(R.string.localcontrolactivity_4));
        WriteRegisterSingleParamFrame setProtectedFrame = new WriteRegisterSingleParamFrame(
                (byte) 0x01, (short) 101, 1, mAppContext.getString(R.string.localcontrolactivity_5),
                40f, 63f, Float.class);

        // The Command value selects the sender in onCommandSendClicked: READ_MODBUS and SET_MODBUS
        // for the runtime set, READ_V and SET_V for the protected set.
        runtimeModels.add(new CommandBean(CommandType.MODBUS_READ, readRuntimeFrame, Command.READ_MODBUS));
        runtimeModels.add(new CommandBean(CommandType.MODBUS_SET_WITH_PARAM, setRuntimeFrame, Command.SET_MODBUS));

        protectedModels.add(new CommandBean(CommandType.MODBUS_READ, readProtectedFrame, Command.READ_V));
        protectedModels.add(new CommandBean(CommandType.MODBUS_SET_WITH_PARAM, setProtectedFrame, Command.SET_V));

        keyboardLayout.showMedias(runtimeModels);
        keyboardLayout.setOnBoardListener(this);
    }

    /**
     * Wraps the Modbus frame in a V5 frame with fixed header fields: version 1, no encryption, a
     * reply requested, the connection kept open, serial number 0 and frame type 5. It is called on
     * every attempt, so each wrapper carries the Modbus address current at that attempt.
     * Integer.parseInt throws NumberFormatException if loggerSn is not decimal int text.
     */
    private AbsV5Frame createV5ModbusFrame(AbsModbusFrame frame) {
        AbsV5Frame v5Frame = new V5ModbusFrame(frame);

        v5Frame.setSn(Integer.parseInt(loggerSn));

        v5Frame.setVersion((byte) 0x01);
        v5Frame.setReservedBit((byte) 0x00);

        v5Frame.setEnCrypt((byte) 0x00);

        v5Frame.setHasFrameLater(false);
        v5Frame.setNeedReply(true);
        v5Frame.setNeedCloseConnect(false);

        v5Frame.setSendOrReplyCommand((byte) 0x00);

        v5Frame.setSerialNumber((short) 0x0000);

        v5Frame.setFrameType((byte) 5);

        return v5Frame;
    }

    /**
     * Sends a register read and records the reply in commandBean. All five senders share the same
     * retry rules. OfflineReqErrorException resets the timeout count and retries at the next
     * address, up to MODBUS_ADD_MAX. SocketTimeoutException resends at the same address while
     * timeoutNum is below 3. Any other error fails at once. Each retry calls this method again,
     * which builds a fresh V5 frame.
     */
    private void readModbus(final CommandBean commandBean) {
        AbsV5Frame v5Frame = createV5ModbusFrame(commandBean.getFrame());
        try {
            offlineApi.readModbus(
                    new ModbusReqBean(DEVICE_IP, DEVICE_PORT, commandBean),
                    v5Frame,
                    new AbsNettyResponseListener<GetModbusRetBean>(this, false) {
                        @Override
                        public void onSuccess(GetModbusRetBean result) {
                            super.onSuccess(result);
                            Logger.d(result.getModbus() + "");
                            commandBean.setResult(1);
                            commandBean.setRetValue(result.getModbus() + "");
                            showSendResult(commandBean);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            super.onException(throwable);
                            // The address change is stored in the bean's own frame, which is why
                            // onCommandSendClicked resets it to 1 before each send. Example: at
                            // address 31 the next try uses 32, and at 32 the check fails and the
                            // localcontrolactivity_6 text is shown.
                            if (throwable instanceof OfflineReqErrorException) {
                                // Each new address gets its own fresh budget of timeout resends.
                                commandBean.setTimeoutNum(0);
                                AbsModbusFrame modbusFrame = commandBean.getFrame();
                                if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                    modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                    readModbus(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_6));
                                    showSendResult(commandBean);
                                }
                            } else if (throwable instanceof SocketTimeoutException) {
                                // timeoutNum takes the values 0, 1 and 2 here, giving one send
                                // plus three resends at an address. At 3 the timeout text is shown
                                // instead.
                                if (commandBean.getTimeoutNum() < 3) {
                                    commandBean.setTimeoutNum(commandBean.getTimeoutNum() + 1);
                                    readModbus(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_7));
                                    showSendResult(commandBean);
                                }
                            } else {
                                commandBean.setResult(-1);
                                commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_8));
                                showSendResult(commandBean);
                            }
                        }
                    });
        } catch (FrameEncodeException e) {
            ToastUtil.showViewToastShort(mAppContext, e.getMessage(), -1);
        }
    }

    /**
     * Same flow and retry rules as readModbus, for a register write. Success shows the fixed text
     * localcontrolactivity_9 rather than a value read back.
     */
    private void setModbus(final CommandBean commandBean) {
        AbsV5Frame v5Frame = createV5ModbusFrame(commandBean.getFrame());
        try {
            offlineApi.setModbus(
                    new ModbusReqBean(DEVICE_IP, DEVICE_PORT, commandBean),
                    v5Frame,
                    new AbsNettyResponseListener<BaseResponseBean>(this, false) {
                        @Override
                        public void onSuccess(BaseResponseBean result) {
                            super.onSuccess(result);
                            commandBean.setResult(1);
                            commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_9));
                            showSendResult(commandBean);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            super.onException(throwable);
                            if (throwable instanceof OfflineReqErrorException) {
                                commandBean.setTimeoutNum(0);
                                AbsModbusFrame modbusFrame = commandBean.getFrame();
                                if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                    modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                    setModbus(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_10));
                                    showSendResult(commandBean);
                                }
                            } else if (throwable instanceof SocketTimeoutException) {
                                if (commandBean.getTimeoutNum() < 3) {
                                    commandBean.setTimeoutNum(commandBean.getTimeoutNum() + 1);
                                    setModbus(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_11));
                                    showSendResult(commandBean);
                                }
                            } else {
                                commandBean.setResult(-1);
                                commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_12));
                                showSendResult(commandBean);
                            }
                        }
                    });
        } catch (FrameEncodeException e) {
            ToastUtil.showViewToastShort(mAppContext, e.getMessage(), -1);
        }
    }

    /**
     * Same flow and retry rules as readModbus, used for the protected read. Success shows getVolt
     * from the reply with a "V" suffix.
     */
    private void readV(final CommandBean commandBean) {
        AbsV5Frame v5Frame = createV5ModbusFrame(commandBean.getFrame());
        try {
            offlineApi.readV(
                    new ModbusReqBean(DEVICE_IP, DEVICE_PORT, commandBean),
                    v5Frame,
                    new AbsNettyResponseListener<ReadVRetBean>(this, false) {
                        @Override
                        public void onSuccess(ReadVRetBean result) {
                            super.onSuccess(result);
                            commandBean.setResult(1);
                            commandBean.setRetValue(result.getVolt() + "V");
                            showSendResult(commandBean);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            super.onException(throwable);
                            if (throwable instanceof OfflineReqErrorException) {
                                commandBean.setTimeoutNum(0);
                                AbsModbusFrame modbusFrame = commandBean.getFrame();
                                if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                    modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                    readV(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_13));
                                    showSendResult(commandBean);
                                }
                            } else if (throwable instanceof SocketTimeoutException) {
                                if (commandBean.getTimeoutNum() < 3) {
                                    commandBean.setTimeoutNum(commandBean.getTimeoutNum() + 1);
                                    readV(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_14));
                                    showSendResult(commandBean);
                                }
                            } else {
                                commandBean.setResult(-1);
                                commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_15));
                                showSendResult(commandBean);
                            }
                        }
                    });
        } catch (FrameEncodeException e) {
            ToastUtil.showViewToastShort(mAppContext, e.getMessage(), -1);
        }
    }

    /**
     * Same flow and retry rules as readModbus, used for the protected write. Success shows the
     * fixed text localcontrolactivity_16.
     */
    private void setV(final CommandBean commandBean) {
        AbsV5Frame v5Frame = createV5ModbusFrame(commandBean.getFrame());
        try {
            offlineApi.setV(
                    new ModbusReqBean(DEVICE_IP, DEVICE_PORT, commandBean),
                    v5Frame,
                    new AbsNettyResponseListener<BaseResponseBean>(this, false) {
                        @Override
                        public void onSuccess(BaseResponseBean result) {
                            super.onSuccess(result);
                            commandBean.setResult(1);
                            commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_16));
                            showSendResult(commandBean);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            super.onException(throwable);
                            if (throwable instanceof OfflineReqErrorException) {
                                commandBean.setTimeoutNum(0);
                                AbsModbusFrame modbusFrame = commandBean.getFrame();
                                if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                    modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                    setV(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_17));
                                    showSendResult(commandBean);
                                }
                            } else if (throwable instanceof SocketTimeoutException) {
                                if (commandBean.getTimeoutNum() < 3) {
                                    commandBean.setTimeoutNum(commandBean.getTimeoutNum() + 1);
                                    setV(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_18));
                                    showSendResult(commandBean);
                                }
                            } else {
                                commandBean.setResult(-1);
                                commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_19));
                                showSendResult(commandBean);
                            }
                        }
                    });
        } catch (FrameEncodeException e) {
            ToastUtil.showViewToastShort(mAppContext, e.getMessage(), -1);
        }
    }

    /**
     * Same flow and retry rules as readModbus. Success shows the reply's value bytes as a hex
     * string built by StringUtil.
     */
    private void sendSelfCommand(final CommandBean commandBean) {
        AbsV5Frame v5Frame = createV5ModbusFrame(commandBean.getFrame());
        try {
            offlineApi.sendSelfCommand(
                    new ModbusReqBean(DEVICE_IP, DEVICE_PORT, commandBean),
                    v5Frame,
                    new AbsNettyResponseListener<SelfCommandRetBean>(this, false) {
                        @Override
                        public void onSuccess(SelfCommandRetBean result) {
                            super.onSuccess(result);
                            commandBean.setResult(1);
                            commandBean.setRetValue(StringUtil.bytesToHexStrShortFormat(result.getValue()));
                            showSendResult(commandBean);
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            super.onException(throwable);
                            if (throwable instanceof OfflineReqErrorException) {
                                commandBean.setTimeoutNum(0);
                                AbsModbusFrame modbusFrame = commandBean.getFrame();
                                if (modbusFrame.getModbusAddr() < MODBUS_ADD_MAX) {
                                    modbusFrame.setModbusAddr((byte) (modbusFrame.getModbusAddr() + 1));
                                    sendSelfCommand(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_20));
                                    showSendResult(commandBean);
                                }
                            } else if (throwable instanceof SocketTimeoutException) {
                                if (commandBean.getTimeoutNum() < 3) {
                                    commandBean.setTimeoutNum(commandBean.getTimeoutNum() + 1);
                                    sendSelfCommand(commandBean);
                                } else {
                                    commandBean.setResult(-1);
                                    commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_21));
                                    showSendResult(commandBean);
                                }
                            } else {
                                commandBean.setResult(-1);
                                commandBean.setRetValue(mAppContext.getString(R.string.localcontrolactivity_22));
                                showSendResult(commandBean);
                            }
                        }
                    });
        } catch (FrameEncodeException e) {
            ToastUtil.showViewToastShort(mAppContext, e.getMessage(), -1);
        }
    }

    /**
     * Entry point from the board. It shows the sending state, stamps the send time and appends a
     * SendEntity with the bean and its current param to the list before dispatching.
     */
    @Override
    public void onCommandSendClicked(CommandBean commandBean) {
        if (commandBean == null) {
            return;
        }

        showSendingCommand();

        // timeoutNum and the frame's address are reset here because retries on this reused bean
        // may have changed them.
        commandBean.setTimeoutNum(0);
        commandBean.setSendTime(System.currentTimeMillis());
        adapter.getDatas().add(new SendEntity(commandBean, commandBean.getParam()));
        adapter.notifyDataSetChanged();

        commandBean.getFrame().setModbusAddr((byte) 0x01);

        // The sender runs asynchronously. The lines after this switch clear the board as soon as
        // the request is dispatched, not when the reply arrives.
        switch (commandBean.getCommand()) {
            case READ_MODBUS:
                readModbus(commandBean);
                break;
            case SET_MODBUS:
                setModbus(commandBean);
                break;
            case READ_V:
                readV(commandBean);
                break;
            case SET_V:
                setV(commandBean);
                break;
            case SELF:
                sendSelfCommand(commandBean);
                break;
        }

        keyboardLayout.clearInputArea();
        keyboardLayout.hideBottomPop();
    }

    /**
     * Selecting a command remembers the bean and clears any earlier param. Only write commands
     * whose frame is a WriteRegisterSingleParamFrame open the editor. The integer branch passes
     * minInt and maxInt, and the other branch passes scale, minFloat and maxFloat, plus the
     * frame's description in both cases.
     */
    @Override
    public void onCommandClicked(CommandBean commandBean) {
        this.curCommandBean = commandBean;

        commandBean.setParam(null);

        if (commandBean.getCommandType() == CommandType.MODBUS_SET_WITH_PARAM
                && commandBean.getFrame() instanceof WriteRegisterSingleParamFrame) {
            Bundle bundle = new Bundle();
            // The casts on getMin and getMax must match the type the frame was built with;
            // initKeyboard pairs Integer.class with int bounds and Float.class with float bounds.
            if (((WriteRegisterSingleParamFrame) commandBean.getFrame()).equalType(new Integer(1))) {
                bundle.putInt("minInt", (Integer) ((WriteRegisterSingleParamFrame) commandBean.getFrame()).getMin());
                bundle.putInt("maxInt", (Integer) ((WriteRegisterSingleParamFrame) commandBean.getFrame()).getMax());
            } else {
                bundle.putInt("scale", ((WriteRegisterSingleParamFrame) commandBean.getFrame()).getScale());
                bundle.putFloat("minFloat", (Float) ((WriteRegisterSingleParamFrame) commandBean.getFrame()).getMin());
                bundle.putFloat("maxFloat", (Float) ((WriteRegisterSingleParamFrame) commandBean.getFrame()).getMax());
            }

            bundle.putString("desc", commandBean.getFrame().toFullDesc());

            AppUtil.startActivityForResult_(this, LocalCtlSetOneEditableParamActivity_.class,
                    R.anim.activity_open_in_from_bottom, 0,
                    bundle, REQUEST_SET_EDITABLE_PARAM);
        }
    }

    /**
     * Cancels requests to DEVICE_IP and returns to the log view, which shows the last stored
     * result.
     */
    @Override
    public void onCancelClicked(CommandBean commandBean) {
        offlineApi.cancel(DEVICE_IP);
        showCommandLog();
    }

    @Override
    public void onRuntimeParamClicked() {
        // Replaces the commands shown on the board with the runtime set and opens the media area.
        keyboardLayout.showMedias(runtimeModels);
        keyboardLayout.show(CommandBoardLayout.FUNC_MEDIA_POS);
    }

    @Override
    public void onProtectedParamClicked() {
        // Replaces the commands shown on the board with the protected set and opens the media
        // area.
        keyboardLayout.showMedias(protectedModels);
        keyboardLayout.show(CommandBoardLayout.FUNC_MEDIA_POS);
    }

    /**
     * Handles two results. An accepted edit is encoded into the current bean's frame and param. A
     * return from the Wi-Fi settings may adopt a new logger network.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SET_EDITABLE_PARAM && resultCode == RESULT_OK) {
            // The "type" extra selects how the value goes into one register. An int is written as
            // is, for example 32 becomes {32}. A float is scaled by 10, and its param text gets a
            // "V" suffix.
            String type = data.getStringExtra("type");
            if (type.equals("int")) {
                int value = data.getIntExtra("value", 0);
                short[] s = new short[]{(short) value};

                ((WriteMultiRegisterFrame) curCommandBean.getFrame()).setValue(s);

                keyboardLayout.appendCommandParam("" + value);

                curCommandBean.setParam(value + "");
            } else if (type.equals("float")) {
                float value = data.getFloatExtra("value", 0f);
                // The float is multiplied by 10 and truncated, so the register holds tenths.
                // Example: 48.5 gives 485, and 48.57 gives (int) 485.7 = 485.
                int v = (int) (10 * value);
                short[] s = new short[]{(short) v};

                ((WriteMultiRegisterFrame) curCommandBean.getFrame()).setValue(s);

                keyboardLayout.appendCommandParam(value + "V");

                curCommandBean.setParam(value + "V");
            }
        } else if (requestCode == REQUEST_CODE_CHOOSEDEVICE) {
            // Accepts a manually joined network only if its SSID contains "AP_". checkWifi then
            // shows the board, because loggerAp now names the current network.
            if (rxWifi.getCurrentWifiInfo() != null
                    && !TextUtils.isEmpty(rxWifi.getCurrentWifiInfo().getSSID())
                    && rxWifi.getCurrentWifiInfo().getSSID().contains("AP_")) {
                // loggerAp holds the SSID without its quotes, since connectLogger compares it
                // exactly. checkWifi uses contains, so it still matches.
                loggerAp = Util.convertToNoQuotedString(rxWifi.getCurrentWifiInfo().getSSID());

                // Working copy of the SSID, used for parsing the serial number.
                String ssid = new String(loggerAp);

                if (ssid.contains("\"")) {
                    ssid = ssid.replace("\"", "");
                }

                // Example: "AP_1234" splits into ["AP", "1234"], and loggerSn becomes "1234".
                // "AP_abc" keeps the previous loggerSn.
                String[] ssids = ssid.split("_");

                // This check keeps loggerSn parseable by createV5ModbusFrame.
                if (ssids.length > 1 && isDecimalInt(ssids[1])) {
                    loggerSn = ssids[1];
                }
            }

            checkWifi();
        }
    }

    /**
     * Returns true when Integer.parseInt accepts the text. Signed text such as "-5" passes, and
     * values past the int range such as "3000000000" fail, which matches what createV5ModbusFrame
     * can parse.
     */
    private static boolean isDecimalInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Row factory for the log list: view type 0 builds SendItemView and type 1 builds RecvItemView
     * through their generated builders, and any other type yields null. mContext is the injected
     * host activity.
     */
    @EBean
    static class Adapter extends AbsMultiTypeLvAdapter<AdapterMultiTypeDataBean, LocalControlActivity> {
        @RootContext
        Activity mContext;

        @Override
        protected int onGetTypeCount() {
            // Must match the number of cases handled in onCreateItemView.
            return 2;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, LocalControlActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case 0:
                    return LocalControlActivity_.SendItemView_.build(mContext);
                case 1:
                    return LocalControlActivity_.RecvItemView_.build(mContext);
                default:
                    return null;
            }
        }
    }

    /**
     * Row for a sent command. It casts entity to SendEntity, so any data shown with view type 0
     * must be a SendEntity. The text is the localcontrolactivity_23 prefix, then the frame's full
     * description, then the param if it is set.
     */
    @EViewGroup(R.layout.item_localctl_send)
    static class SendItemView extends AbsLvItemView<AdapterMultiTypeDataBean, LocalControlActivity> {
        @ViewById
        TextView tvTime;
        @ViewById
        TextView tvSend;

        public SendItemView(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<AdapterMultiTypeDataBean> totalDatas) {
            super.updateUi(position, totalDatas);
            SendEntity commandBean = (SendEntity) entity;

            tvTime.setText(DateTimeUtil.getDateTimeFromTimeInMillis(commandBean.getCommandBean().getSendTime(), "yyyy-MM-dd HH:mm"));
            tvSend.setText(mAppContext.getString(R.string.localcontrolactivity_23) + commandBean.getCommandBean().getFrame().toFullDesc()
                    + (commandBean.getParam() == null ? "" : commandBean.getParam()));
        }
    }

    /**
     * Row for view type 1. updateUi only runs the base behaviour and sets neither of its text
     * views.
     */
    @EViewGroup(R.layout.item_localctl_recv)
    static class RecvItemView extends AbsLvItemView<AdapterMultiTypeDataBean, LocalControlActivity> {
        @ViewById
        TextView tvTime;
        @ViewById
        TextView tvRet;

        public RecvItemView(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<AdapterMultiTypeDataBean> totalDatas) {
            super.updateUi(position, totalDatas);
        }
    }
}
