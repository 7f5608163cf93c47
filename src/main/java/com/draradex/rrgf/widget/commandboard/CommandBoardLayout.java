/*
 * Provides a command entry panel with an input field, Send and Cancel buttons, a parameter radio
 * group and a collapsible bottom area holding command grids. Tapping a grid command makes it the
 * current bean and writes its description into the field. Send forwards the current bean or, when
 * none is set, parses the typed text as comma-separated hex bytes into a self-defined frame.
 * Emptying the field or pressing Cancel drops the current bean. Switching between keyboard and
 * bottom area relies on state and methods inherited from SoftHandleLayout.
 */
package com.draradex.rrgf.widget.commandboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.localctrl.frame.modbus.SelfDefFrame;

import java.util.List;

/**
 * 描述: 发送命令面板
 */
public class CommandBoardLayout extends SoftHandleLayout implements View.OnClickListener, CommandListener {

    //方法区的顺序(注意，每增加一个功能模块就增加一个序号)
    public int FUNC_ORDER_COUNT = 0;// 计数

    /**
     * Static, so it is shared by every board instance; the latest showMedias call on any board
     * sets it.
     */
    public static int FUNC_MEDIA_POS; //多媒体图片库的index

    /**
     * -1 until show makes a child visible.
     */
    public int mChildViewPosition = -1;
    private ImageButton btnMedia;
    private Button btnSend, btnCancel;
    private LinearLayout lyBottomLayout;
    private EditText etInputArea;
    /**
     * Null means Send treats the typed text as a custom command.
     */
    private CommandBean curCommandBean = null;

    private LinearLayout lyViewpager;

    public CommandBoardLayout(Context context) {
        super(context, null);
        initView(context);
    }

    public CommandBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * The inflated layout must contain every id looked up here.
     */
    private void initView(final Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.command_keyboardbar, this);

        btnSend = (Button) this.findViewById(R.id.btnSend);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        lyViewpager = (LinearLayout) this.findViewById(R.id.lyViewpager);
        lyBottomLayout = (LinearLayout) this.findViewById(R.id.ly_foot_func);
        btnMedia = (ImageButton) this.findViewById(R.id.btn_multimedia);
        etInputArea = (EditText) this.findViewById(R.id.et_chat);
        RadioGroup radioGroup = (RadioGroup)this.findViewById(R.id.rg);
        // Selecting a radio button only notifies the listener; nothing in this class changes.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbtnNormal:{
                        if(listener != null){
                            listener.onRuntimeParamClicked();
                        }

                        break;
                    }
                    case R.id.rbtnPermission:{
                        if(listener != null){
                            listener.onProtectedParamClicked();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        btnSend.setOnClickListener(this);
        btnCancel.setOnClickListener(this);


        //add Auto view layout to scroll
        setAutoHeightLayoutView(lyBottomLayout);

        // Media button stays hidden until showMedias adds a panel.
        btnMedia.setOnClickListener(new CommandClickListener());

        btnMedia.setVisibility(GONE);

        // Returns false so the EditText still handles the touch normally; it only restores the
        // focusability that losing focus removed.
        etInputArea.setOnTouchListener(new OnTouchListener() {
            // 点击EditText则始终获取焦点
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!etInputArea.isFocused()) {
                    etInputArea.setFocusable(true);
                    etInputArea.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        etInputArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Losing focus makes the field unfocusable, so only the touch handler above can
                // bring it back.
                if (hasFocus) {
                    setEditableState(true);
                } else {
                    setEditableState(false);
                }
            }
        });

        etInputArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //手动输入
                if (TextUtils.isEmpty(s.toString())) {
                    // Also fires when Cancel clears the field. onCommandClick and
                    // appendCommandParam write non-empty text, so the bean survives those.
                    curCommandBean = null;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Description: 是否可以编辑输入框
     */

    private void setEditableState(boolean b) {
        // Requesting focus only when enabling makes a tap move straight into editing.
        if (b) {
            etInputArea.setFocusable(true);
            etInputArea.setFocusableInTouchMode(true);
            etInputArea.requestFocus();
        } else {
            etInputArea.setFocusable(false);
            etInputArea.setFocusableInTouchMode(false);
        }
    }

    /**
     * 获取输入编辑框
     */
    public EditText getInputArea() {
        return etInputArea;
    }

    public void clearInputArea() {
        etInputArea.setText("");
    }

    /**
     * 点击删除键时，调用该方法
     */

    public void del() {
        // Sends only a key-down event, which the EditText handles as one backspace at the cursor.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        etInputArea.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
    }

    /**
     * 隐藏底部的弹出的布局
     */

    public void hideBottomPop() {
        // Collapses the bottom area and hides the keyboard together.
        hideAutoView();
        closeSoftKeyboard(etInputArea);
    }

    /**
     * 利用dispatchKeyEvent拦截返回事件：
     * 如果底部布局弹出的话，先隐藏底部布局。
     */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //是否为返回事件
            if (lyBottomLayout != null && lyBottomLayout.isShown()) { //底部布局是否弹出
                hideAutoView(); //隐藏底部布局
                return true;
            }
        }
        // Other keys, and Back while the bottom area is hidden, pass through normally.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void OnSoftKeyboardPop(int showHeight) {
        super.OnSoftKeyboardPop(showHeight);
    }

    /**
     * 添加供选择的媒体
     */
    public void showMedias(List<CommandBean> displayRows) {
        // Points each bean's listener at this board so grid taps reach onCommandClick, then
        // appends a full-size panel. Its index becomes FUNC_MEDIA_POS: the first call gives 0, the
        // second 1.
        for (CommandBean commandBean : displayRows) {
            commandBean.setListener(this);
        }
        btnMedia.setVisibility(VISIBLE);
        CommandPanLayout mediaBodyView = new CommandPanLayout(mContext);
        mediaBodyView.setContents(displayRows);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lyViewpager.addView(mediaBodyView, layoutParams);
        FUNC_MEDIA_POS = FUNC_ORDER_COUNT;
        FUNC_ORDER_COUNT++;
    }

    /**
     * 显示第几个布局
     */
    public void show(int index) {

        // An index at or beyond the child count leaves every child as is. A negative index hides
        // all children and keeps mChildViewPosition unchanged.
        int count = lyViewpager.getChildCount();

        if (index < count) {
            for (int i = 0; i < count; i++) {
                if (i == index) {
                    lyViewpager.getChildAt(i).setVisibility(VISIBLE);
                    mChildViewPosition = i;
                } else {
                    lyViewpager.getChildAt(i).setVisibility(GONE);
                }
            }
        }
    }

    private OnBoardListener listener;

    /**
     * 设置回调
     */
    public void setOnBoardListener(OnBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSend) {
            if (listener != null) {
                // With no bean and text "01,03,00" this sends bytes 0x01 0x03 0x00. Failed
                // parsing, or an empty field, sends null. A set bean is sent even if the text was
                // edited since, and a SELF bean built here stays current, so the next Send resends
                // it without reparsing.
                if (curCommandBean == null && !TextUtils.isEmpty(etInputArea.getText().toString().trim())) {
                    //自定义命令：解析输入的以逗号分隔的十六进制字符串，转换成 byte []
                    byte[] sndData = parseSelfCommand(etInputArea.getText().toString().trim());
                    if (sndData != null) {
                        SelfDefFrame selfDefFrame = new SelfDefFrame(MyApplication.getAppContext().getString(R.string.commandboardlayout_1), sndData);
                        curCommandBean = new CommandBean(CommandType.MODBUS_SELF_DEF, selfDefFrame, Command.SELF);
                        listener.onCommandSendClicked(curCommandBean);
                    } else {
                        listener.onCommandSendClicked(null);
                    }
                } else {
                    listener.onCommandSendClicked(curCommandBean);
                }
            }
        } else if (id == R.id.btnCancel) {//取消
            // Cleared before the callback, so onCancelClicked always receives null.
            curCommandBean = null;
            clearInputArea();
            if (listener != null) {
                listener.onCancelClicked(curCommandBean);
            }
        }
    }

    /**
     * 自定义modbus命令解析
     */
    private byte[] parseSelfCommand(String str) {
        // Needs at least one comma, so a single byte like "1A" is rejected. Each token is parsed
        // as hex and cut to its low 8 bits: "1FF" = 511 becomes 0xFF. Spaces (" 03") or empty
        // tokens ("01,,03") throw and show the error toast. A trailing comma is dropped by split,
        // so "01,03," gives two bytes.
        if (str != null && str.contains(",")) {
            String[] values = str.split(",");
            byte[] bytes = new byte[values.length];
            try {
                for (int i = 0; i < values.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(values[i], 16);
                }
            } catch (NumberFormatException e) {
                ToastUtil.showShort(getContext(), MyApplication.getAppContext().getString(R.string.commandboardlayout_2));
                return null;
            }
            return bytes;
        }
        ToastUtil.showShort(getContext(), MyApplication.getAppContext().getString(R.string.commandboardlayout_2));
        return null;
    }

    @Override
    public void onCommandClick(CommandBean commandBean) {
        // The bean is set before setText, so the non-empty description keeps it current through
        // the text watcher.
        this.curCommandBean = commandBean;
        etInputArea.setText(curCommandBean.getFrame().toFullDesc());
        if (listener != null){
            listener.onCommandClicked(curCommandBean);
        }
    }

    /**
     * 追加命令参数
     */
    public void appendCommandParam(String param){
        // Trims old text, then adds a space and the param: "READ" plus "5" gives "READ 5", and an
        // empty field gives " 5". The current bean is untouched.
        String old = etInputArea.getText().toString().trim();
        StringBuffer sb = new StringBuffer();
        sb.append(old).append(" "+param);
        etInputArea.setText(sb.toString());
    }

    /**
     * onCancelClicked always receives null from this class; the other send and click callbacks may
     * receive null or a bean.
     */
    public interface OnBoardListener {
        void onCommandSendClicked(CommandBean commandBean);
        void onCancelClicked(CommandBean commandBean);
        void onCommandClicked(CommandBean commandBean);
        void onRuntimeParamClicked();
        void onProtectedParamClicked();
    }

    /**
     * 命令面板按钮的点击监听器
     */
    private class CommandClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // mKeyboardState comes from SoftHandleLayout. 100 focuses the field and opens the
            // bottom area on the media panel. 101 opens the keyboard if the media panel is already
            // shown, else switches to it. 102 closes the keyboard and shows the media panel.
            switch (mKeyboardState) {
                case 100: {
                    etInputArea.setFocusableInTouchMode(true);
                    etInputArea.requestFocus();

                    showAutoView();
                    show(FUNC_MEDIA_POS);
                }
                break;
                case 101: {
                    if (mChildViewPosition == FUNC_MEDIA_POS) {
                        openSoftKeyboard(etInputArea);
                    } else {
                        show(FUNC_MEDIA_POS);
                    }
                }
                break;
                case 102: {
                    closeSoftKeyboard(etInputArea);
                    show(FUNC_MEDIA_POS);
                }
                break;
                default:
                    break;
            }
        }
    }
}
