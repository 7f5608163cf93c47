/*
 * Hooks MineFragmentVisitor up to mine_fragment_visitor. It keeps no view fields; its only binding
 * is four click handlers, on onSet, tvRegister, tvLogin and selfInfo, which call onSet, register,
 * Login and onSelfClicked. onCreate registers this object on its own notifier, and onCreateView
 * inflates the layout when the parent gives no view. onViewCreated fires the notifier so
 * onViewChanged attaches the handlers; no afterView step follows.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.dorvovel.home.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and arguments of MineFragmentVisitor.
 */
public final class MineFragmentVisitor_ extends MineFragmentVisitor implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the global notifier in and back out brackets init_, so this fragment registers
        // only with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView stores the view, and null again after onDestroyView.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.mine_fragment_visitor, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root view is released here, because the click handlers are held by the views
        // themselves and no widget fields exist.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once per created view, so the handlers are attached again whenever
        // the view is rebuilt.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MineFragmentVisitor_.FragmentBuilder_ builder() {
        return new MineFragmentVisitor_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_onSet = hasViews.internalFindViewById(R.id.onSet);
        View view_tvRegister = hasViews.internalFindViewById(R.id.tvRegister);
        View view_tvLogin = hasViews.internalFindViewById(R.id.tvLogin);
        View view_selfInfo = hasViews.internalFindViewById(R.id.selfInfo);
        // Each handler is attached only if its view exists in the layout; a missing id is skipped
        // without error.
        if (view_onSet != null) {
            view_onSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler calls back into the fragment through the enclosing instance.
                    MineFragmentVisitor_.this.onSet();
                }
            });
        }
        if (view_tvRegister != null) {
            view_tvRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragmentVisitor_.this.register();
                }
            });
        }
        if (view_tvLogin != null) {
            view_tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragmentVisitor_.this.Login();
                }
            });
        }
        if (view_selfInfo != null) {
            view_selfInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragmentVisitor_.this.onSelfClicked();
                }
            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MineFragmentVisitor_.FragmentBuilder_, MineFragmentVisitor> {

        @Override
        public MineFragmentVisitor build() {
            // Returns the binding subclass with the builder's bundle as arguments, so the click
            // wiring takes effect.
            MineFragmentVisitor_ fragment_ = new MineFragmentVisitor_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
