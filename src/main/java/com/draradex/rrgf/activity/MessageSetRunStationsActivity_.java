/*
 * Binds the three notice switches of MessageSetRunStationsActivity and then hands control to
 * afterView. init_ registers the activity with its own change notifier while that notifier is
 * installed as the static one. The previous notifier is restored after super.onCreate, and setting
 * the layout fires onViewChanged. That method assigns swNotice, swNoticeEmail and swNoticeSms in
 * that order and then calls afterView. The nested builder creates the start intent and launches it
 * through a fragment, an activity or a plain context.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubToolbar;
import com.sevenheaven.iosswitch.ShSwitchView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of MessageSetRunStationsActivity.
 */
public final class MessageSetRunStationsActivity_ extends MessageSetRunStationsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing the activity's notifier before init_ makes the registration inside init_ land
        // on this instance. The old notifier comes back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The switches are bound only here, after super.onCreate finishes, so code in the base
        // onCreate that reads them sees null.
        setContentView(R.layout.message_set_run_stations_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageSetRunStationsActivity_.IntentBuilder_ intent(Context context) {
        return new MessageSetRunStationsActivity_.IntentBuilder_(context);
    }

    public static MessageSetRunStationsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MessageSetRunStationsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the view with that id is not an ShSwitchView, and
        // a missing id leaves the field null.
        swNotice = ((ShSwitchView) hasViews.internalFindViewById(R.id.swNotice));
        swNoticeEmail = ((ShSwitchView) hasViews.internalFindViewById(R.id.swNoticeEmail));
        swNoticeSms = ((ShSwitchView) hasViews.internalFindViewById(R.id.swNoticeSms));
        // afterView is called only after all three lookups, so it can read every switch, and it
        // runs again on every later setContentView.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MessageSetRunStationsActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageSetRunStationsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because getActivity() returns null otherwise and that
            // null becomes the builder's context.
            super(fragment.getActivity(), MessageSetRunStationsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment route sends the result to the fragment. The Activity route passes
            // lastOptions through ActivityCompat. Any other context ignores requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
