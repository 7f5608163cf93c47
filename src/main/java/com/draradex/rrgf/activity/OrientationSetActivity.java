/*
 * Lets the user pick one screen orientation from a checkable list built from a string array, and
 * stores the chosen list position in shared preferences before closing.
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

public class OrientationSetActivity extends AbstractActivity {

    SubToolbar subtoolbar;

    ListView mLv;

    String title;

    private String[] strs;

    void afterView() {
        subtoolbar.setMidText(title);
        // The saved preference is a position in this array, so reordering the array changes what
        // existing saved values mean.
        strs = getResources().getStringArray(R.array.orientation);
        mLv.setAdapter(new ArrayAdapter<>(this, R.layout.checkable_lv_item_view, strs));
        // Preselects the stored choice. When nothing has been saved, position 0 is checked.
        mLv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION, 0), true);
    }

    void onItemClicked(int position) {
        // The position is saved and the screen closed only when the tapped row ends up checked.
        if (mLv.isItemChecked(position)) {
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.ORIENTATION, position);
            AppUtil.finish_(this);
        }

    }
}
