/*
 * Shows a filter bar whose spinner items drive two popups and report search changes. Item1 opens a
 * sort list, item2 picks a fixed sort type, and item3 opens the advanced filter popup; tapping the
 * activity outside the bar closes the open spinner. One StationSearchParam, handed in through
 * init, is shared with the filter popup and edited in place by both before being passed to the
 * listener. The required order is afterInject (fills the sort list), afterview once views are
 * bound (wires spinners and popup), then init before the user touches any item, since item2 and
 * sort choices dereference the param.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.util.Variant;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class FindParamPicker extends FrameLayout {
    /**
     * Dropdown list of sort choices shown under rootLy when item1 opens.
     */
    ListViewPop mListViewPop;

    SpinnerGroup mSpinnerGroup;
    SpinnerItem mFilterSpinnerItem;
    SpinnerItem mSortSpinnerItem;

    TextView mTv1;
    TextView mTv2;
    LinearLayout rootLy;
    
    /**
     * Advanced filter popup tied to item3; it writes into the same param object this view holds.
     */
    FindParamPickerPop mFindParamPickerPop;
    /**
     * Rows of the sort list, built in afterInject; their chosen flags decide the sort type in
     * getCurrentReqParam.
     */
    private List<ListViewPop.LvItemData> sortTypes = new ArrayList<>();
    private StationSearchParam stationSearchParam;//请求数据
    /**
     * Single receiver of changed params from sort choices, item2 and the filter popup.
     */
    private OnParamChangedListener mListener;

    /**
     * The outside-tap close is only installed when the context is an AbstractActivity; in any
     * other context open spinners stay open on outside taps.
     */
    public FindParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).setOnActivityTouchDownListener(new AbstractActivity.OnActivityTouchDownListener() {
                @Override
                public void OnActivityTouch(MotionEvent event) {
                    float x = event.getX();
                    float y = event.getY();
                    // Before the first layout there is no rect, so touches are ignored rather than
                    // closing the spinner.
                    if (ignoreOutsideRect == null) {
                        return;
                    }
                    //点击本控件以外区域时收起下拉
                    boolean inside = x > ignoreOutsideRect.left && x < ignoreOutsideRect.right
                            && y > ignoreOutsideRect.top && y < ignoreOutsideRect.bottom;
                    // Comparisons are strict, so a touch exactly on an edge counts as outside and
                    // closes the open item.
                    if (!inside) {
                        mSpinnerGroup.setChoosedItemOpened(false);
                    }
                }
            });
        }
    }

    /**
     * Keeps the caller's object itself; later sort and filter edits change that same instance.
     */
    public void init(StationSearchParam stationSearchParam) {
        this.stationSearchParam = stationSearchParam;
    }

    /**
     * Re-selects the sort item in the bar and puts the filter popup's controls back to their
     * defaults.
     */
    public void reset() {
        //view
        mSortSpinnerItem.setChoosed(true);
        //pop
        mFindParamPickerPop.reset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initIgnoreOutsideRect();
    }

    private Rect ignoreOutsideRect;

    /**
     * Screen position plus size gives the bounds; a view at (0, 200) sized 1080x120 yields left 0,
     * top 200, right 1080, bottom 320.
     */
    private void initIgnoreOutsideRect() {
        ignoreOutsideRect = new Rect();
        int[] location = new int[4];
        this.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int w = getWidth();
        int h = getHeight();
        ignoreOutsideRect.left = x;
        ignoreOutsideRect.top = y;
        ignoreOutsideRect.right = x + w;
        ignoreOutsideRect.bottom = y + h;
    }

    public void setOnParamChangedListener(OnParamChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Needs at least one entry in the string array, because the first row is pre-chosen as the
     * default sort.
     */
    void afterInject() {
        String[] sortTypesArr = getResources().getStringArray(R.array.find_picker_set);

        for (String sort : sortTypesArr) {
            sortTypes.add(new ListViewPop.LvItemData(sort, false, null));
        }

        sortTypes.get(0).setChoosed(true);
        mListViewPop.setOnItemChoosedListener(new ListViewPop.onItemChoosedListener() {

            // Starts at 0 to match the pre-chosen first row, so picking that row again reports
            // nothing.
            private int pos = 0;

            @Override
            public void onItemChoosed(String itemText, int position, Variant variant) {
                // A position of -1 only resets the memory, so the next real choice, even of the
                // previously chosen row, counts as a change.
                if (position == -1) {
                    pos = position;
                    return;
                }
                mTv1.setTextColor(getResources().getColor(R.color.text_blue));
                mTv2.setTextColor(getResources().getColor(R.color.text_light_black));
                mSpinnerGroup.setChoosedItemOpened(false);
                mSpinnerGroup.setChooseItemText(itemText);

                // Only a different row reports, e.g. row 1 then row 1 again fires once; the item
                // text and colours update either way.
                if (pos != position && mListener != null) {
                    StationSearchParam searchParam = getCurrentReqParam();
                    mListener.onParamChanged(searchParam);
                }
                pos = position;
            }
        });
        mListViewPop.setOnItemOutSideClickedListener(new ListViewPop.OnItemOutSideClickedListener() {
            @Override
            public void onItemOutSideClicked() {
                mSpinnerGroup.setChoosedItemOpened(false);
            }
        });
    }

    void afterview() {
        initView();
    }

    private void initView() {
        
        mFindParamPickerPop.setAnchorView(mSpinnerGroup);
        //高级筛选pop
        mFindParamPickerPop.setOnParamChangedListener(new FindParamPickerPop.OnParamChangedListener() {
            @Override
            public void onParamChanged(StationSearchParam param) {
                if (mListener != null) {
                    mListener.onParamChanged(param);
                }
            }
        });
        mFindParamPickerPop.setOnItemOutSideClickedListener(new FindParamPickerPop.OnItemOutSideClickedListener() {
            @Override
            public void onItemOutSideClicked() {
                mFilterSpinnerItem.setOpened(false);
            }
        });

        mSpinnerGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId) {
                if (choosedId == R.id.item2) {
                    if (mListener != null) {
                        mTv2.setTextColor(getResources().getColor(R.color.text_blue));
                        mTv1.setTextColor(getResources().getColor(R.color.text_light_black));
                        // Item2 stands for sort type 3; it is written to the shared param, and the
                        // sort-list choice is cleared so no list row stays marked.
                        stationSearchParam.setSortType(3);
                        StationSearchParam searchParam = stationSearchParam;
                        mListener.onParamChanged(searchParam);

                    }
                    mListViewPop.clearChoosed();
                }


            }
        });
        mSpinnerGroup.setOnSpinnerStateChangedListener(new SpinnerGroup.SimpleOnSpinnerStateChangedListener() {

            @Override
            public void onSpinnerStateChanged(View spinnerGroup, View spinnerItem, boolean opened) {
                // Item1 and the filter popup are exclusive: opening the sort list closes item3 and
                // its popup.
                if (spinnerItem.getId() == R.id.item1) {
                    if (opened) {
                        mFilterSpinnerItem.setOpened(false);
                        mListViewPop.showAsDropDown(rootLy, 0, 0);

                        mFindParamPickerPop.dismiss();
                    } else {
                        mListViewPop.dismiss();
                    }
                } else if (spinnerItem.getId() == R.id.item2) {
                    if (opened) {
                        mFilterSpinnerItem.setOpened(false);
                    }
                    mListViewPop.dismiss();
                    mFindParamPickerPop.dismiss();
                }

            }

            @Override
            public void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View spinnerItem, boolean opened) {
                super.onUnchoosedItemSpinnerStateChanged(spinnerGroup, spinnerItem, opened);

                // Item3 is handled here because it is not a choosable item; the shared param is
                // handed over before showing so the popup's edits land on it.
                if (spinnerItem.getId() == R.id.item3) {
                    if (opened) {
                        mSpinnerGroup.setChoosedItemOpened(false);
                        mFindParamPickerPop.setStationSearchParam(stationSearchParam);
                        mFindParamPickerPop.showAsDropDown(rootLy, 0, 0);
                        mListViewPop.dismiss();
                    } else {
                        mFindParamPickerPop.dismiss();
                    }
                }
            }
        });
        mListViewPop.updateLvDatas(sortTypes);
    }

    /**
     * The chosen row's index maps directly to sort types 0 to 2, e.g. row 1 chosen gives sort type
     * 1; rows past 2, or no chosen row, leave the current sort type unchanged.
     */
    private StationSearchParam getCurrentReqParam() {
        for (int x = 0; x < sortTypes.size(); x++) {
            if (sortTypes.get(x).isChoosed()) {
                if (x == 0) {
                    stationSearchParam.setSortType(0);
                } else if (x == 1) {
                    stationSearchParam.setSortType(1);
                } else if (x == 2) {
                    stationSearchParam.setSortType(2);
                }
            }
        }

        return stationSearchParam;


    }

    public interface OnParamChangedListener {
        void onParamChanged(StationSearchParam param);
    }

    /**
     * Returns the shared instance as it currently stands, including any unsent edits from the
     * filter popup.
     */
    public StationSearchParam getReqParam() {
        return stationSearchParam;
    }


}
