/*
 * Shows the unit names from the temp_unit array as a checkable list. Once the views are bound, it
 * checks the saved choice. A tap stores the tapped row's position and closes the screen.
 */
package com.draradex.rrgf.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Chooses the temperature unit, saved under TEMP_UNIT as its position in the temp_unit array
 * (0 Celsius, 1 Fahrenheit).
 */
@EActivity(R.layout.checkable_lv_activity)
public class TempUnitSetActivity extends AbstractActivity {

    @ViewById
    SubToolbar subtoolbar;

    @ViewById(R.id.lv)
    ListView mLv;

    @Extra
    String title;

    @AfterViews
    void afterView() {
        subtoolbar.setMidText(title);
        mLv.setAdapter(new ArrayAdapter<>(this, R.layout.checkable_lv_item_view, getResources().getStringArray(R.array.temp_unit)));
        // Falls back to position 0 when nothing has been saved yet, so the first unit starts
        // checked.
        mLv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0), true);
    }

    @ItemClick(R.id.lv)
    void onItemClicked(int position) {
        // Only a row that the list reports as checked after the tap is saved. The stored value is
        // the bare row index, so any reader that compares it with a position depends on the order
        // of the temp_unit array.
        if (mLv.isItemChecked(position)) {
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.TEMP_UNIT, position);
            AppUtil.finish_(this);
        }
    }
}
