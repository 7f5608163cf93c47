/*
 * Hosts three bottom tabs, at indexes 0, 1 and 2, and keeps an unread-count badge on tab 1. On
 * every resume it reads the stored uid and puts either the visitor fragment or the signed-in
 * fragment on tab 2; if the uid changed since the last resume, it also reselects a tab. onResume
 * registers a local receiver for inner-message broadcasts, and onPause unregisters it. Fragments
 * are looked up by a tag equal to their tab index, and any AbstractFragment found is told to
 * refresh on tab change, on double click and on new messages.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.fragment.HomePageFragment_;
import com.draradex.rrgf.fragment.MessageFragment_;
import com.draradex.rrgf.fragment.MineFragment;
import com.draradex.rrgf.fragment.MineFragmentVisitor;
import com.draradex.rrgf.fragment.MineFragmentVisitor_;
import com.draradex.rrgf.fragment.MineFragment_;
import com.draradex.rrgf.receiver.LocalReceiver;
import com.draradex.rrgf.widget.BadgeView;
import com.yingzhen.tab.FragmentTabHost;
import com.yingzhen.tab.TabView;

public class MainActivity extends AbstractActivity {
    FragmentTabHost fragmentTabHost;
    private BadgeView msgBadgeView;
    private LocalReceiver mMsgLocalReceiver;

    /**
     * Tab selected after a sign-in is detected in onResume; nothing in this class changes it from
     * 0.
     */
    int tabIndexToShow = 0;

    /**
     * -1 differs from any uid getUid returns other than -1, so the first onResume always counts as
     * a uid change and selects a tab.
     */
    private long lastUid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, true);
        ActivityManager.getStackManager().pushActivity(mPActivity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @SuppressWarnings("all")
    void afterView() {
        initView();
        mMsgLocalReceiver = new LocalReceiver();
        // On each inner-message broadcast the badge is recounted. If tab 1 is showing, its
        // fragment, found by tag "1", is refreshed.
        mMsgLocalReceiver.addOnMessageReceivedListener(new LocalReceiver.SimpleLocalReceiver() {
            @Override
            public void onInnerMsgReceived(Intent data) {
                super.onInnerMsgReceived(data);
                updateMsgNum();
                if (fragmentTabHost.getCurrentTab() == 1) {
                    Fragment frag = fragManager.findFragmentByTag("1");
                    if (frag != null && frag instanceof AbstractFragment) {
                        AbstractFragment fragment = (AbstractFragment) frag;
                        fragment.onUpdate();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is active only between onResume and onPause. Messages that arrive while
        // paused are still counted, because updateMsgNum reads the database on the next resume.
        LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(mMsgLocalReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A uid of 0 means no signed-in user. Tab 2 must then hold the visitor fragment; a null
        // fragment is also replaced. Example: signing out changes lastUid from 5 to 0, so tab 2
        // becomes the visitor page and tab 0 is selected.
        long uid = UserDao.getInStance().getUid();
        Fragment frag = fragmentTabHost.findFragmentByIndex(2);
        if (uid == 0) {
            if (frag instanceof MineFragment || frag == null) {
                fragmentTabHost.replace(2, MineFragmentVisitor_.class, null);
            }
            if (lastUid != uid) {
                setCurrentTab(0);
            }
        } else {
            // A signed-in uid needs the full personal fragment on tab 2. A change of user selects
            // tabIndexToShow; a resume with the same uid leaves the current tab alone.
            if (frag instanceof MineFragmentVisitor || frag == null) {
                fragmentTabHost.replace(2, MineFragment_.class, null);
            }
            if (lastUid != uid) {
                setCurrentTab(tabIndexToShow);
            }
        }
        lastUid = uid;
        IntentFilter intentFilter= new IntentFilter("com.draradex.rrgf.innermsg");
        // Pairs with the unregister in onPause, and must use the same action string the senders
        // broadcast.
        LocalBroadcastManager.getInstance(mAppContext).registerReceiver(mMsgLocalReceiver, intentFilter);
        updateMsgNum();

        // This runs after the uid-based selection, so the flag overrides it. The flag is cleared
        // at once, so only one resume jumps to tab 2.
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_SOLARMAN_ID, false)) {
            setCurrentTab(2);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_SOLARMAN_ID, false);
        }
    }

    private void initView() {
        // setup must come before addFragment. Tab 2 starts with the visitor fragment, and onResume
        // swaps it when a user is signed in.
        fragmentTabHost.setup(getApplicationContext(), getSupportFragmentManager());
        fragmentTabHost.addFragment(0, HomePageFragment_.class, createTabView(R.drawable.selector_btn_station, true, null), null);

        // Only tab 1 gets a badge; msgBadgeView stays null until this line runs.
        TabView tabView = createTabView(R.drawable.selector_btn_msg, false, msgBadgeView = new BadgeView(mAppContext));
        fragmentTabHost.addFragment(1, MessageFragment_.class, tabView, null);

        fragmentTabHost.addFragment(2, MineFragmentVisitor_.class, createTabView(R.drawable.selector_btn_mine, false, null), null);

        fragmentTabHost.setOnTabDoubleClickedListener(new FragmentTabHost.OnTabDoubleClickedListener() {
            @Override
            public void onTabDoubleClicked(int tabIndex) {
                Fragment frag = fragManager.findFragmentByTag(tabIndex + "");
                if (frag != null && frag instanceof AbstractFragment) {
                    AbstractFragment fragment = (AbstractFragment) frag;
                    fragment.onDoubleClickedUpdate();
                }
            }
        });

        fragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int oldTabIndex, int newTabIndex) {
                Fragment frag = fragManager.findFragmentByTag(newTabIndex + "");
                if (frag != null && frag instanceof AbstractFragment) {
                    AbstractFragment fragment = (AbstractFragment) frag;
                    fragment.onUpdate();
                }
            }
        });

    }

    private TabView createTabView(int imageResId, boolean selected, BadgeView badgeView) {
        // The inflated root must be a TabView containing an ImageView with id iv. A badge is
        // anchored to that icon at the top centre with left and top margins of 18 and 2.
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.tab_view_layout, null, false);
        TabView tabView = (TabView) view;
        ImageView iv = ((ImageView) view.findViewById(R.id.iv));
        iv.setImageResource(imageResId);
        tabView.setSelected(selected);
        if (badgeView != null) {
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeView.setBadgeMargin(18, 2, 0, 0);
            badgeView.setTargetView(iv);
        }
        return tabView;
    }

    public void setCurrentTab(int currentTabIndex) {
        fragmentTabHost.setCurrentTab(currentTabIndex);
    }

    private void updateMsgNum() {
        // Counts unchecked messages of every type. 0 hides the badge, 1 to 999 shows the number,
        // and 1000 or more, such as 1500, shows "999+". The int cast only runs when the count is
        // below 1000.
        long count = MsgDao.getInStance().queryCount(Type.MsgType.MSG_ALL, Type.MsgCheckStatusType.UNCHECKED);
        if (msgBadgeView != null) {
            if (count == 0) {
                msgBadgeView.setVisibility(View.GONE);
            } else if (count < 1000) {
                msgBadgeView.setVisibility(View.VISIBLE);
                msgBadgeView.setBadgeCount((int) count);
            } else {
                msgBadgeView.setVisibility(View.VISIBLE);
                msgBadgeView.setText("999+");
            }
        }
    }


}
