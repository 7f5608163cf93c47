package com.draradex.rrgf.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorvovel.home.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.view.HomePageToolbar;

/**
 * Home tab that hosts StationFragment as a child fragment below its toolbar.
 */
public class HomePageFragment extends AbstractFragment<MainActivity> {


    HomePageToolbar toolbar;


    private FragmentManager mFragmentManager = null;

    private StationFragment mStationFrag = null;

    private IntentionListFragment mStationIntentionListFrag = null;

    void afterView() {
        toolbar.updateStatus(HomePageToolbar.Status.USER);
        initFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.onResume();
    }

    private void initFragment() {
        mFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();


        mStationFrag = new StationFragment_();
        ft.add(R.id.frg, mStationFrag, "stationFrag");
        ft.show(mStationFrag);
        // commit is asynchronous, so onUpdate runs before the child fragment has been attached or
        // has a view.
        ft.commit();
        mStationFrag.onUpdate();

    }
}
