/*
 * Builds and shows a full-width popup of advanced station filters: a capacity range bar plus
 * station-type and grid-type radio groups. Each control writes straight into the
 * StationSearchParam given by setStationSearchParam, and edits made while no param is set are
 * dropped. Nothing is reported until the confirm button, which passes that same object to the
 * param listener and then calls the outside-click listener so the owner can close its spinner.
 * mContext must be set and afterInject run before any other method, because that builds the popup,
 * its views and the range bar.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.ExceptionUtil;

public class FindParamPickerPop {
    /**
     * Must be assigned before afterInject, which uses it for sizing, resources and inflation.
     */
    Context mContext;

    private PopupWindow mPopupWindow;

    private RangeSeekBar rangeSeekBar;

    /**
     * rg_1 sets the station type and rg_2 sets the grid type.
     */
    private RadioGroupLinear rgStationState, rgStationType;
    private StationSearchParam stationSearchParam;
    private OnParamChangedListener onParamChangedListener;

    void afterInject() {
        initPop();

    }

    public interface OnParamChangedListener {
        void onParamChanged(StationSearchParam param);
    }


    /**
     * The range bar shows its own value popup positioned against this anchor.
     */
    public void setAnchorView(View anchorView) {

        rangeSeekBar.setPopAnchoredView(anchorView);
    }

    public void setStationSearchParam(StationSearchParam stationSearchParam) {
        this.stationSearchParam = stationSearchParam;
    }

    /**
     * Only shows when not already showing, so repeated opens do nothing; any exception while
     * showing goes to ExceptionUtil instead of propagating. API 19 and later use the gravity
     * overload.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mPopupWindow.showAsDropDown(anchor, xoff, yoff, Gravity.BOTTOM);
                } else {
                    mPopupWindow.showAsDropDown(anchor, xoff, yoff);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * The range bar's value popup is a separate window, so it has to be closed along with the main
     * popup.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            rangeSeekBar.dismissPop();
        }
    }

    private void initPop() {
        mPopupWindow = new PopupWindow();
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Screen height minus status bar minus two 48dp bars; at density 3 on a 1920px screen with
        // a 72px status bar, that is 1920 - 72 - 144 - 144 = 1560px.
        int screenHeigth = MeasureUtils.getScreenHeight(mContext)
                - MeasureUtils.getStatusHeight(mContext) - SizeUtils.dip2px(mContext, 48) - SizeUtils.dip2px(mContext, 48);
        mPopupWindow.setHeight(screenHeigth);
        // Outside taps do not close the popup; the owner closes it through the outside-click
        // listener or dismiss.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rect_white));
        mPopupWindow.setAnimationStyle(R.style.popuStyle);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_fliter_model_picker_pop, null);
        MyScrollview myScrollview = (MyScrollview) view.findViewById(R.id.scrollview);
        myScrollview.setOnScrollChangedListener(new MyScrollview.ScrollChangedListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 75dp of scroll the range bar's value popup is hidden; above that it is
                // shown shifted up by the scroll, e.g. scrollY 30 gives showPop(-30).
                if (scrollY > SizeUtils.dip2px(mContext, 75)) {
                    if (rangeSeekBar != null) {
                        rangeSeekBar.dismissPop();
                    }

                } else {
                    if (rangeSeekBar != null) {
                        rangeSeekBar.showPop(-scrollY);
                    }
                }
            }
        });
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ly_root);
        // A click listener makes the root clickable, so taps on empty parts of the content are
        // consumed there.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rangeSeekBar = (RangeSeekBar) view.findViewById(R.id.rangeSeekBar);
        rangeSeekBar.setDecelerated(true);
        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float leftValue, float rightValue) {
                if (stationSearchParam == null) {
                    return;
                }
                // The casts drop the fraction, so a thumb at 12.8 stores 12.
                stationSearchParam.setLowCapacity((int) leftValue);
                stationSearchParam.setUpperCapacity((int) rightValue);
            }
        });

        rgStationType = (RadioGroupLinear) view.findViewById(R.id.rg_1);
        rgStationType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                if (stationSearchParam == null) {
                    return;
                }
                // Each button id maps to a station type number; an id not listed leaves the stored
                // type as it was.
                switch (checkedId) {

                    case R.id.rBtnTypeAll:
                        stationSearchParam.setStationType(Type.StationType.ALL.toNum());
                        break;
                    case R.id.rBtnType1:
                        stationSearchParam.setStationType(Type.StationType.DOMESTIC.toNum());
                        break;
                    case R.id.rBtnType2:
                        stationSearchParam.setStationType(Type.StationType.COMMERCIAL.toNum());
                        break;
                    case R.id.rBtnType3:
                        stationSearchParam.setStationType(Type.StationType.INDUSTRIAL.toNum());
                        break;
                    case R.id.rBtnType4:
                        stationSearchParam.setStationType(Type.StationType.GROUND.toNum());
                        break;
                }
            }
        });

        rgStationState = (RadioGroupLinear) view.findViewById(R.id.rg_2);
        rgStationState.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                if (stationSearchParam == null) {
                    return;
                }
                switch (checkedId) {

                    case R.id.rBtnInstallAll:
                        stationSearchParam.setGridType(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
                        break;
                    case R.id.rBtnInstallRemainIn:
                        stationSearchParam.setGridType(Type.InstallationType.REMAIN_IN.toNum());
                        break;
                    case R.id.rBtnInstallOffline:
                        stationSearchParam.setGridType(Type.InstallationType.NO_IN.toNum());
                        break;
                    case R.id.rBtnInstallChuNeng:
                        stationSearchParam.setGridType(Type.InstallationType.STORAGE.toNum());
                        break;
                    case R.id.rBtnGroundAll:
                        stationSearchParam.setGridType(Type.InstallationType.ALL_IN_GROUND.toNum());
                        break;
                    case R.id.rBtnAll:
                        // rBtnAll stores -1 rather than a value from Type.InstallationType.
                        stationSearchParam.setGridType(-1);
                        break;
                }
            }
        });
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only resets the controls; nothing is reported until the confirm button is
                // pressed.
                reset();
            }
        });

        SubButton btn_1 = (SubButton) view.findViewById(R.id.btn_1);
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same object the controls edited, which is also the one held by the
                // owning picker.
                if (onParamChangedListener != null) {
                    onParamChangedListener.onParamChanged(stationSearchParam);
                }
                if (onItemOutSideClickedListener != null) {
                    onItemOutSideClickedListener.onItemOutSideClicked();
                }
            }
        });

        mPopupWindow.setContentView(view);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Returns both radio groups to their "all" buttons and the range bar to its reset state.
     */
    public void reset() {
        rgStationState.check(R.id.rBtnInstallAll);
        rgStationType.check(R.id.rBtnTypeAll);
        rgStationState.check(R.id.rBtnAll);
        rangeSeekBar.reset();
    }

    public void setOnParamChangedListener(OnParamChangedListener onParamChangedListener) {
        this.onParamChangedListener = onParamChangedListener;
    }

    public void setOnItemOutSideClickedListener(OnItemOutSideClickedListener onItemOutSideClickedListener) {
        this.onItemOutSideClickedListener = onItemOutSideClickedListener;
    }

    /**
     * Called after a confirm so the owner can close the item that opened this popup.
     */
    private OnItemOutSideClickedListener onItemOutSideClickedListener;

    public interface OnItemOutSideClickedListener {
        void onItemOutSideClicked();
    }

}
