/*
 * HomePageFragment switches the visible child list in response to the toolbar's toggle. afterView
 * puts the toolbar into the user state and registers the toggle listener, then initFragment
 * creates and adds both children. The listener uses mFragmentManager and both child fields, which
 * are only assigned inside initFragment. A toggle shows one child, hides the other and refreshes
 * the plan list when it becomes visible.
 */
package com.draradex.rrgf.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorvovel.home.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.view.HomePageToolbar;

/**
 * Home tab that hosts the plant list (StationFragment) and the plan list (IntentionListFragment)
 * below its toolbar, showing the one that the toolbar's toggle picks.
 */
public class HomePageFragment extends AbstractFragment<MainActivity> {


    HomePageToolbar toolbar;


    private FragmentManager mFragmentManager = null;

    private StationFragment mStationFrag = null;

    private IntentionListFragment mStationIntentionListFrag = null;

    void afterView() {
        toolbar.updateStatus(HomePageToolbar.Status.USER);
        toolbar.setActionToggledListener(new HomePageToolbar.onActionToggledListener() {
            @Override
            public void onActionToggled(HomePageToolbar.Action action) {
                // For example, INTENTION_FRAG shows the plan list, hides the station list and
                // calls onUpdate on the plan list. Any other action shows the station list without
                // refreshing it.
                boolean plans = action == HomePageToolbar.Action.INTENTION_FRAG;
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.show(plans ? mStationIntentionListFrag : mStationFrag);
                ft.hide(plans ? mStationFrag : mStationIntentionListFrag);
                ft.commit();
                if (plans) {
                    mStationIntentionListFrag.onUpdate();
                }
            }
        });
        initFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the toolbar so it can refresh its own state each time this tab comes
        // back.
        toolbar.onResume();
    }

    private void initFragment() {
        // Children go through the child fragment manager, so they belong to this fragment rather
        // than to the activity.
        mFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();


        // Both children share container frg under separate tags. The plan list starts hidden and
        // the station list shown, and the station list gets its first onUpdate right after commit.
        mStationFrag = new StationFragment_();
        ft.add(R.id.frg, mStationFrag, "stationFrag");
        mStationIntentionListFrag = new IntentionListFragment_();
        ft.add(R.id.frg, mStationIntentionListFrag, "intentionFrag");
        ft.hide(mStationIntentionListFrag);
        ft.show(mStationFrag);
        ft.commit();
        mStationFrag.onUpdate();

    }
}
