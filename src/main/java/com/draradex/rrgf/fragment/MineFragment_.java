/*
 * Attaches MineFragment to mine_fragment. onViewChanged, reached from onViewCreated through this
 * object's own notifier, finds the scroll view, portrait image, name and id text views. It then
 * wires selfInfo, set and onAbout to the methods of the same names and calls afterView.
 * onCreateView inflates the layout only when the parent returns no view, onDestroyView clears the
 * four fields, and builder() creates the fragment with its arguments.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and arguments of MineFragment.
 */
public final class MineFragment_ extends MineFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this fragment's notifier is the installed one; restoring the
        // previous notifier afterwards limits the swap to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever contentView_ is null, that is, before onCreateView or after
        // onDestroyView.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment manager adds the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.mine_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping these references stops a fragment kept past its view from holding the old
        // widgets; onViewChanged sets them afresh next time.
        scrollview = null;
        ivPortrait = null;
        tvName = null;
        tvId = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier call comes after the parent's onViewCreated, so the fields are still unset
        // during that call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MineFragment_.FragmentBuilder_ builder() {
        return new MineFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollview = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview));
        ivPortrait = ((ImageView) hasViews.internalFindViewById(R.id.ivPortrait));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        // For an id missing from the layout the field stays null, and afterView then sees null.
        tvId = ((TextView) hasViews.internalFindViewById(R.id.tvId));
        View view_selfInfo = hasViews.internalFindViewById(R.id.selfInfo);
        View view_set = hasViews.internalFindViewById(R.id.set);
        View view_onAbout = hasViews.internalFindViewById(R.id.onAbout);
        // Clicks are wired only for views that exist; afterView runs after all of them.
        if (view_selfInfo != null) {
            view_selfInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.selfInfo();
                }
            });
        }
        if (view_set != null) {
            view_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.set();
                }
            });
        }
        if (view_onAbout != null) {
            view_onAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onAbout();
                }
            });
        }
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MineFragment_.FragmentBuilder_, MineFragment> {

        @Override
        public MineFragment build() {
            // args, the builder's bundle, becomes the new fragment's arguments.
            MineFragment_ fragment_ = new MineFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
