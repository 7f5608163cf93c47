/*
 * Adds layout binding to MessageSetActivity so its two rows react to clicks, while the base class
 * never looks up views itself. onCreate uses init_ to register the activity with its own change
 * notifier, restores the previous notifier, and then sets the layout. Every setContentView
 * overload fires that notifier, and onViewChanged then finds the two rows and forwards their
 * clicks to the base handlers. The nested builder creates the start intent for this class and
 * chooses how to launch it.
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
import com.dorvovel.home.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of MessageSetActivity.
 */
public final class MessageSetActivity_ extends MessageSetActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped first so that registerOnViewChangedListener in init_
        // attaches this activity to its own notifier and not to whichever one was current. The old
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the base onCreate runs before any click
        // listener exists.
        setContentView(R.layout.message_set_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here, and not only in onCreate, means any later setContentView call, through
        // any overload, binds the listeners again to the new views.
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

    public static MessageSetActivity_.IntentBuilder_ intent(Context context) {
        return new MessageSetActivity_.IntentBuilder_(context);
    }

    public static MessageSetActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MessageSetActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout has no such id, and that row then gets
        // no listener.
        View view_lyStationsNotify = hasViews.internalFindViewById(R.id.lyStationsNotify);
        View view_lyStationsYunwei = hasViews.internalFindViewById(R.id.lyStationsYunwei);
        if (view_lyStationsNotify != null) {
            view_lyStationsNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageSetActivity_.this.onStationsNotify();
                }
            });
        }
        if (view_lyStationsYunwei != null) {
            view_lyStationsYunwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageSetActivity_.this.onStationsYunwei();
                }
            });
        }
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MessageSetActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageSetActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() returns null for a fragment that is not attached, so the fragment must
            // be attached when the builder is created.
            super(fragment.getActivity(), MessageSetActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes to the fragment's onActivityResult. With an
            // Activity context, ActivityCompat also passes lastOptions. Any other context starts
            // the activity plainly, so requestCode is dropped and no result comes back.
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
