/*
 * Generated AndroidAnnotations subclass that wires FindParamPicker. The constructor creates both
 * popups and runs afterInject while its own notifier is current; onFinishInflate then inflates the
 * layout once and notifies, which binds the views in onViewChanged and runs afterview. So
 * afterInject always comes before afterview, and views exist before the spinners are wired.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindParamPicker_
    extends FindParamPicker
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, since both XML inflation and build reach onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindParamPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For creation in code: with no XML inflation, onFinishInflate has to be called by hand to
     * inflate and bind views.
     */
    public static FindParamPicker build(Context context, AttributeSet attrs) {
        FindParamPicker_ instance = new FindParamPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.find_param_picker, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current so the registration lands on it, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mListViewPop = ListViewPop_.getInstance_(getContext());
        mFindParamPickerPop = FindParamPickerPop_.getInstance_(getContext());
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id has to exist in find_param_picker, or the field stays null and afterview fails
        // on it.
        mSpinnerGroup = ((SpinnerGroup) hasViews.internalFindViewById(R.id.mSpinnerGroup));
        mFilterSpinnerItem = ((SpinnerItem) hasViews.internalFindViewById(R.id.item3));
        mSortSpinnerItem = ((SpinnerItem) hasViews.internalFindViewById(R.id.item1));
        mTv1 = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
        mTv2 = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        rootLy = ((LinearLayout) hasViews.internalFindViewById(R.id.rootLy));
        afterview();
    }

}
