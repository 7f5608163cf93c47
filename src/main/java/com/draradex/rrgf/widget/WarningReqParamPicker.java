/*
 * Builds a three-filter picker (kind, device, time) as a spinner group whose options appear in one
 * shared dropdown popup, and turns the chosen options into a WarningReqParamBean. Option labels
 * come from string arrays, and each option is tagged with a type code so the popup's single
 * callback knows which filter it belongs to. When an option is picked, the spinner closes and
 * shows the new label. If the position differs from the last one recorded for that filter, the
 * listener receives a freshly rebuilt bean. Touches anywhere in the host activity outside this
 * view's screen rectangle close the open spinner. mSpinnerGroup, lyroot and mListViewPop are
 * filled in by the generated subclass, which calls afterInject before the layout exists and
 * afterview once views are bound, so the code in each must respect that order.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.WarningReqParamBean;
import com.draradex.rrgf.util.Variant;
import com.yingzhen.mutilspinner.SpinnerGroup;

import java.util.ArrayList;
import java.util.List;

public class WarningReqParamPicker extends FrameLayout {


    /**
     * Type codes stored in each item's Variant; onItemChoosed compares against them to tell the
     * three lists apart.
     */
    public static final int POP_LV_TYPE_KIND = 0;
    public static final int POP_LV_TYPE_DEVICE = 1;
    public static final int POP_LV_TYPE_TIME = 2;

    /**
     * Bound by the generated subclass in onViewChanged; null while afterInject runs.
     */
    SpinnerGroup mSpinnerGroup;
    LinearLayout lyroot;

    /**
     * One popup serves all three spinners; initView swaps its item list whenever a different
     * spinner is chosen.
     */
    ListViewPop mListViewPop;




    /**
     * Order follows the string arrays, and getCurrentReqParam maps each list index to a request
     * code, so reordering an array changes the codes sent.
     */
    private List<ListViewPop.LvItemData> kinds = new ArrayList<>();
    private List<ListViewPop.LvItemData> devices = new ArrayList<>();
    private List<ListViewPop.LvItemData> times = new ArrayList<>();
    private OnParamChangedListener mListener;
    /**
     * A single instance that getCurrentReqParam mutates and both getters return; -1 is what index
     * 0 of every list maps to.
     */
    private WarningReqParamBean mReqParam = new WarningReqParamBean(-1, -1, -1);
    /**
     * Screen coordinates of this view, null until the first layout pass rebuilds it.
     */
    private Rect ignoreOutsideRect;

    /**
     * Only an AbstractActivity host gets the outside-touch hook. Bounds are strict, so with a rect
     * from 0 to 1080 a touch at x = 1080 counts as outside and closes the spinner.
     */
    public WarningReqParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof AbstractActivity) {
            AbstractActivity mContext = (AbstractActivity) context;
            mContext.setOnActivityTouchDownListener(new AbstractActivity.OnActivityTouchDownListener() {
                @Override
                public void OnActivityTouch(MotionEvent ev) {
                    float x = ev.getX();
                    float y = ev.getY();
                    boolean flag = (x > ignoreOutsideRect.left && x < ignoreOutsideRect.right)
                            && (y > ignoreOutsideRect.top && y < ignoreOutsideRect.bottom);
                    if (!flag) {
                        mSpinnerGroup.setChoosedItemOpened(false);
                    }
                }
            });
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout so the ignore area follows the view after it moves or
        // resizes.
        initIgnoreOutsideRect();
    }

    private void initIgnoreOutsideRect() {
        ignoreOutsideRect = new Rect();
        int locs[] = new int[4];
        // getLocationOnScreen fills only the first two slots (x, y). A view at (0, 200) sized
        // 1080x120 gives the rect (0,200)-(1080,320).
        this.getLocationOnScreen(locs);
        int viewX = locs[0];
        int viewY = locs[1];

        int w = this.getWidth();
        int h = this.getHeight();
        ignoreOutsideRect.left = viewX;
        ignoreOutsideRect.top = viewY;
        ignoreOutsideRect.right = viewX + w;
        ignoreOutsideRect.bottom = viewY + h;
    }

    public void setOnParamChangedListener(OnParamChangedListener listener) {
        mListener = listener;
    }


    /**
     * Runs from the generated subclass before inflation, so it may use mListViewPop but not
     * mSpinnerGroup. The get(0) calls require every array to be non-empty, or an
     * IndexOutOfBoundsException is thrown. Index 0 is pre-chosen in each list.
     */
    void afterInject() {
        String[] kindsArry = getResources().getStringArray(R.array.waring_type_kind);
        String[] deviceArry = getResources().getStringArray(R.array.waring_type_device);
        String[] timeArry = getResources().getStringArray(R.array.waring_type_time);

        for (String str : kindsArry) {
            kinds.add(new ListViewPop.LvItemData(str, false, new Variant(Integer.valueOf(POP_LV_TYPE_KIND))));
        }
        for (String str : deviceArry) {
            devices.add(new ListViewPop.LvItemData(str, false, new Variant(Integer.valueOf(POP_LV_TYPE_DEVICE))));
        }
        for (String str : timeArry) {
            times.add(new ListViewPop.LvItemData(str, false, new Variant(Integer.valueOf(POP_LV_TYPE_TIME))));
        }
        kinds.get(0).setChoosed(true);
        devices.get(0).setChoosed(true);
        times.get(0).setChoosed(true);


        // Keeps the last position per filter, starting at 0 to match the pre-chosen items.
        // Example: kind at 0, user picks kind 2, 0 != 2 so the listener fires, then kind_pos
        // becomes 2; picking kind 2 again fires nothing.
        mListViewPop.setOnItemChoosedListener(new ListViewPop.onItemChoosedListener() {
            private int kind_pos = 0;
            private int device_pos = 0;
            private int time_pos = 0;
            private int type = 0;

            @Override
            public void onItemChoosed(String desc, int position, Variant type_code) {
                mSpinnerGroup.setChoosedItemOpened(false);
                mSpinnerGroup.setChooseItemText(desc);
                // The comparison uses the position stored before this pick, so the update below
                // must stay after the notification.
                if((kind_pos != position && mListener != null) && type_code.toIntegerValue() == POP_LV_TYPE_KIND){
                    mListener.onParamChanged(getCurrentReqParam());
                }else if((device_pos != position && mListener != null) && type_code.toIntegerValue() == POP_LV_TYPE_DEVICE){
                    mListener.onParamChanged(getCurrentReqParam());
                }else if(time_pos != position && mListener != null && type_code.toIntegerValue() == POP_LV_TYPE_TIME){
                    mListener.onParamChanged(getCurrentReqParam());
                }

                // Record the new position only now, after the change check above.
                type = type_code.toIntegerValue();
                switch (type) {
                    case POP_LV_TYPE_KIND:
                        kind_pos = position;
                        break;
                    case POP_LV_TYPE_DEVICE:
                        device_pos = position;
                        break;
                    case POP_LV_TYPE_TIME:
                        time_pos = position;
                        break;
                }

            }
        });
        // A click outside the popup's items closes the spinner.
        mListViewPop.setOnItemOutSideClickedListener(new ListViewPop.OnItemOutSideClickedListener() {
            @Override
            public void onItemOutSideClicked() {
                mSpinnerGroup.setChoosedItemOpened(false);
            }
        });
    }

    /**
     * Called by the generated subclass once mSpinnerGroup and lyroot are bound.
     */
    void afterview() {
        initView();
    }

    private void initView() {
        mSpinnerGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup choosedGp, int newChoosedId) {
                // item1, item2 and item3 select the kinds, devices and times lists for the shared
                // popup.
                switch (newChoosedId) {
                    case R.id.item1:
                        mListViewPop.updateLvDatas(kinds);
                        break;
                    case R.id.item2:
                        mListViewPop.updateLvDatas(devices);
                        break;
                    case R.id.item3:
                        mListViewPop.updateLvDatas(times);
                        break;
                }
            }
        });
        mSpinnerGroup.setOnSpinnerStateChangedListener(new SpinnerGroup.SimpleOnSpinnerStateChangedListener() {
            @Override
            public void onSpinnerStateChanged(View choosedView, View anchoredSpinner, boolean state) {
                // An open spinner shows the popup anchored under lyroot; a closed one dismisses
                // it.
                if (state) {
                    mListViewPop.showAsDropDown(lyroot, 0, 0);
                } else {
                    mListViewPop.dismiss();
                }
            }
        });
    }

    /**
     * Scans each list for chosen flags and maps the index to a code: kinds 0→-1, 1→2, 2→1; devices
     * 0→-1, 1→1, 2→99; times 0→-1, 1 to 4 unchanged. If several items are flagged, the last wins.
     * If none is, or an index has no case, the field keeps its earlier value.
     */
    private WarningReqParamBean getCurrentReqParam() {

        for (int i = 0; i < kinds.size(); i++) {
            ListViewPop.LvItemData data = kinds.get(i);
            if (data.isChoosed()) {
                switch (i) {
                    case 0:
                        mReqParam.setMaintanType(-1);
                        break;
                    case 1:
                        mReqParam.setMaintanType(2);
                        break;
                    case 2:
                        mReqParam.setMaintanType(1);
                        break;
                }
            }
        }
        for (int i = 0; i < devices.size(); i++) {
            ListViewPop.LvItemData data = devices.get(i);
            if (data.isChoosed()) {
                switch (i) {
                    case 0:
                        mReqParam.setDeviceType(-1);
                        break;
                    case 1:
                        mReqParam.setDeviceType(1);
                        break;
                    case 2:
                        mReqParam.setDeviceType(99);
                        break;
                }
            }
        }

        for (int i = 0; i < times.size(); i++) {
            ListViewPop.LvItemData data = times.get(i);
            if (data.isChoosed()) {
                switch (i) {
                    case 0:
                        mReqParam.setTimeScope(-1);
                        break;
                    case 1:
                        mReqParam.setTimeScope(1);
                        break;
                    case 2:
                        mReqParam.setTimeScope(2);
                        break;
                    case 3:
                        mReqParam.setTimeScope(3);
                        break;
                    case 4:
                        mReqParam.setTimeScope(4);
                        break;
                }
            }
        }

        return mReqParam;
    }

    /**
     * Returns the last built bean without rescanning; before any change it holds -1 in all three
     * fields.
     */
    public WarningReqParamBean getReqParam() {
        return mReqParam;
    }

    /**
     * Receives the shared bean instance, not a copy, each time a filter position changes.
     */
    public interface OnParamChangedListener {
        void onParamChanged(WarningReqParamBean reqParam);
    }

}
