/*
 * Subclass of HomePageToolbar that inflates its layout into itself and fills the superclass's view
 * fields. The constructor registers the instance with its own notifier. onFinishInflate inflates
 * the layout once and notifies, which runs onViewChanged: that looks up the children, wires the
 * add, login and register clicks, then calls afterView. Until onFinishInflate has run, the fields
 * and listeners are unset.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.RadioGroupLinear;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates and binds HomePageToolbar.
 */
public final class HomePageToolbar_ extends HomePageToolbar implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called again, for example
     * after build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomePageToolbar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For instances made in code. The layout inflater calls onFinishInflate only for views built
     * from XML, so without this explicit call the children would never be inflated.
     */
    public static HomePageToolbar build(Context context, AttributeSet attrs) {
        HomePageToolbar_ instance = new HomePageToolbar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.home_page_toolbar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is made current just for that call and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
        // cast, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        radioGroupLinear = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.radioGroupLinear));
        tvRegister = ((TextView) hasViews.internalFindViewById(R.id.tvRegister));
        tvLogin = ((TextView) hasViews.internalFindViewById(R.id.tvLogin));
        btnAdd = ((ImageButton) hasViews.internalFindViewById(R.id.btnAdd));
        // A lookup gives null when the layout lacks that id, so listeners are attached only to the
        // views that exist.
        if (btnAdd != null) {
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomePageToolbar_.this.onAdd();
                }
            });
        }
        if (tvLogin != null) {
            tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomePageToolbar_.this.onLogin();
                }
            });
        }
        if (tvRegister != null) {
            tvRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomePageToolbar_.this.onRegister();
                }
            });
        }
        // afterView runs last, once every field above has been assigned.
        afterView();
    }
}
