/*
 * Extends DeviceListFragment with view inflation, view lookup and click wiring. During onCreate
 * the fragment briefly installs its own OnViewChangedNotifier, so init_ registers the fragment as
 * that notifier's listener. onViewCreated later fires the notifier, which calls onViewChanged to
 * fill the view fields, attach onAdd and onConfigure to the two buttons, and then call afterView.
 * onDestroyView drops the root and every view field. The nested types provide a builder that
 * creates this subclass with an arguments bundle, an Adapter bound to an Activity context, and two
 * row views that inflate and bind their layouts the same way.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.ERadioButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubButton;
import com.linearlistview.LinearListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ClassEscapesDefinedScope")
public final class DeviceListFragment_ extends DeviceListFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view returned from onCreateView; internalFindViewById searches only inside it, and
     * onDestroyView sets it back to null.
     */
    private View contentView_;
    /**
     * Holds this fragment as its listener once onCreate has run, and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whatever notifier is current, so this fragment's notifier
        // is swapped in first, and the previous one is restored before onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mAdapter is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Before onCreateView and after onDestroyView there is no root, so every lookup yields
        // null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the parent takes precedence; device_fragment is inflated only when the
        // parent returns null, with attachToRoot false because the fragment framework attaches the
        // returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.device_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the view fields releases the old hierarchy while the fragment
        // lives on; onViewChanged fills them again for the next view.
        contentView_ = null;
        mLv = null;
        mLyEmptyView = null;
        rg = null;
        btnAdd = null;
        btnConfigure = null;
        divide1 = null;
        divide2 = null;
        divide4 = null;
        btnWeini = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAdapter = Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so the parent's onViewCreated still sees the view
        // fields unassigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * builder().build() returns a DeviceListFragment_ that carries the builder's arguments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts are not checked when compiling, so an id that maps to a different view type
        // fails here with ClassCastException.
        mLv = (LinearListView) hasViews.internalFindViewById(R.id.lv);
        mLyEmptyView = (FrameLayout) hasViews.internalFindViewById(R.id.empty_no_data);
        rg = (RadioGroupLinear) hasViews.internalFindViewById(R.id.rg);
        btnAdd = (SubButton) hasViews.internalFindViewById(R.id.btnAdd);
        btnConfigure = (SubButton) hasViews.internalFindViewById(R.id.btnConfigure);
        divide1 = hasViews.internalFindViewById(R.id.divide1);
        divide2 = hasViews.internalFindViewById(R.id.divide2);
        divide4 = hasViews.internalFindViewById(R.id.divide4);
        btnWeini = (ERadioButton) hasViews.internalFindViewById(R.id.btnWeini);
        {
            // The button is looked up again by id; if it is absent, it simply gets no listener.
            View view = hasViews.internalFindViewById(R.id.btnAdd);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeviceListFragment_.this.onAdd();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnConfigure);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DeviceListFragment_.this.onConfigure();
                    }
                });
            }
        }
        // Runs last, after every field and both click listeners are in place.
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DeviceListFragment> {


        @Override
        public DeviceListFragment build() {
            DeviceListFragment_ fragment_ = new DeviceListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public static final class Adapter_
            extends Adapter {

        /**
         * Context from the constructor or the latest rebind call.
         */
        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            // Only an Activity context sets mContext; any other context leaves mContext as it was
            // and logs a warning.
            if (context_ instanceof Activity) {
				mContext = ((Activity) context_);
            } else {
                Log.w("Adapter_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
            }
        }

        /**
         * Replaces the context and reruns init_, so mContext follows the new context only when
         * that context is an Activity.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

    public static final class CollectorItemView_
            extends CollectorItemView
            implements HasViews, OnViewChangedListener {

        /**
         * Makes inflation and binding happen once, even if onFinishInflate is called again.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public CollectorItemView_(Context context) {
            super(context);
            init_();
        }

        /**
         * A view built in code is not inflated from XML, so onFinishInflate is called directly to
         * inflate collector_lv_item and bind the fields before the view is returned.
         */
        public static CollectorItemView build(Context context) {
            CollectorItemView_ instance = new CollectorItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Passing this as the root adds the layout's children under this view, which is
                // where internalFindViewById looks.
                inflate(getContext(), R.layout.collector_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // The listener is registered on this view's own notifier, and the previous current
            // notifier is restored immediately.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
        public <T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // A field stays null if the layout lacks its id; no click listeners are attached in
            // these rows.
            tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
            tvModel = (TextView) hasViews.internalFindViewById(R.id.tvModel);
            tvStatusException = (TextView) hasViews.internalFindViewById(R.id.tvStatusException);
            tvOfflineNum = (TextView) hasViews.internalFindViewById(R.id.tvOfflineNum);
            tvOnlineNum = (TextView) hasViews.internalFindViewById(R.id.tvOnlineNum);
            tvAllNum = (TextView) hasViews.internalFindViewById(R.id.tvAllNum);
            ivStatusException = (ImageView) hasViews.internalFindViewById(R.id.ivStatusException);
            lyStatusOfNormal = (LinearLayout) hasViews.internalFindViewById(R.id.lyStatusOfNormal);
            lyStatusException = (LinearLayout) hasViews.internalFindViewById(R.id.lyStatusException);
        }
    }

    public static final class InverterItemView_
            extends InverterItemView
            implements HasViews, OnViewChangedListener {

        /**
         * Same once-only guard as CollectorItemView_, here for the inverter_lv_item layout.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public InverterItemView_(Context context) {
            super(context);
            init_();
        }

        public static InverterItemView build(Context context) {
            InverterItemView_ instance = new InverterItemView_(context);
            // Forces the inflate-and-bind step that XML inflation would otherwise trigger.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.inverter_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
        public <T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // Adds power and battery-status fields to the name, model and status fields shared
            // with the collector row.
            tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
            tvModel = (TextView) hasViews.internalFindViewById(R.id.tvModel);
            tvCurPower = (TextView) hasViews.internalFindViewById(R.id.tvCurPower);
            tvStatusException = (TextView) hasViews.internalFindViewById(R.id.tvStatusException);
            tvBatteryStatus = (TextView) hasViews.internalFindViewById(R.id.tvBatteryStatus);
            lyStatusOfNormal = (LinearLayout) hasViews.internalFindViewById(R.id.lyStatusOfNormal);
            lyStatusException = (LinearLayout) hasViews.internalFindViewById(R.id.lyStatusException);
            lyBatteryStatus = (LinearLayout) hasViews.internalFindViewById(R.id.lyBatteryStatus);
            ivStatusException = (ImageView) hasViews.internalFindViewById(R.id.ivStatusException);
        }
    }
}
