/*
 * Wires WarningReqParamPicker to its layout through AndroidAnnotations' generated pattern. The
 * constructor runs init_, which makes the popup and calls afterInject with this instance
 * registered on a private notifier. onFinishInflate then inflates the layout once and fires that
 * notifier, which reaches onViewChanged. onViewChanged binds the spinner group and root layout and
 * calls afterview. build creates an instance from code and forces the same inflation step.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovel.home.R;
import com.yingzhen.mutilspinner.SpinnerGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarningReqParamPicker_
        extends WarningReqParamPicker
        implements HasViews, OnViewChangedListener {

    /**
     * Makes repeated onFinishInflate calls inflate the layout only once, e.g. when build calls it
     * directly.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WarningReqParamPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WarningReqParamPicker build(Context context, AttributeSet attrs) {
        WarningReqParamPicker_ instance = new WarningReqParamPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.warning_type_picker_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes into this instance's notifier only, and the previous notifier is
        // restored at the end of the method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mListViewPop = ListViewPop_.getInstance_(getContext());
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; findViewById gives null for an id absent from the inflated layout.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation, so afterview sees non-null views.
        mSpinnerGroup = (SpinnerGroup) hasViews.internalFindViewById(R.id.mSpinnerGroup);
        lyroot = (LinearLayout) hasViews.internalFindViewById(R.id.lyroot);
        afterview();
    }

}
