package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.widget.BadgeView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragment_ extends MessageFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.message_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mLv = null;
        mLyEmptyViewToCreate = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAdapter = Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageFragment_.FragmentBuilder_ builder() {
        return new MessageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        mLyEmptyViewToCreate = ((FrameLayout) hasViews.internalFindViewById(R.id.ly_empty_to_create));
        View view_btn1 = hasViews.internalFindViewById(R.id.btn_1);
        View view_btn2 = hasViews.internalFindViewById(R.id.btn_2);
        if (view_btn1 != null) {
            view_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageFragment_.this.register();
                }
            });
        }
        if (view_btn2 != null) {
            view_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageFragment_.this.Login();
                }
            });
        }
        afterView();
    }

    @Override
    void onUpdateing() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                /*
                 * uiThread
                 */
                MessageFragment_.super.onUpdateing();
            }
        }, 500L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MessageFragment_.FragmentBuilder_, MessageFragment> {

        @Override
        public MessageFragment build() {
            MessageFragment_ fragment_ = new MessageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public final static class Adapter_ extends Adapter {

        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            mContext = context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }

    public final static class LvItem_ extends LvItem implements HasViews, OnViewChangedListener {

        private boolean alreadyInflated_ = false;

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvItem_(Context context) {
            super(context);
            init_();
        }

        public static LvItem build(Context context) {
            MessageFragment_.LvItem_ instance = new MessageFragment_.LvItem_(context);
            instance.onFinishInflate();
            return instance;
        }

        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.message_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public <T extends View> T internalFindViewById(int id) {
            return findViewById(id);
        }

        public void onViewChanged(HasViews hasViews) {
            tvMsg = ((TextView) hasViews.internalFindViewById(R.id.tvMsg));
            tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
            tvTypeName = ((TextView) hasViews.internalFindViewById(R.id.tvTypeName));
            tvRed = ((BadgeView) hasViews.internalFindViewById(R.id.tvRed));
            iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        }
    }
}
