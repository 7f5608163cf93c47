/*
 * Lists the companies of the kind in companyType whose names match the typed text, reloading on
 * every edit, and opens a company's detail screen when one is tapped. afterview connects the
 * adapter and the empty view and runs a first search. doSearch replaces the adapter's data with
 * each response. onItemClicked hands plantId, isOwner and companyType to CompanyDetailActivity_
 * for a result, and a RESULT_OK from there is passed back and closes this screen. Adapter and
 * ItemView build one row per CompanyEntity, showing its name.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetCompanyListRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * Searches the companies of one kind by name, for the owner to bind one to his plant; a bound
 * company reports RESULT_OK back to the plant's company list.
 */
@EActivity(R.layout.search_company_activity)
public class SearchCompanyActivity extends AbstractActivity {
    @ViewById(R.id.et_1)
    SubEditText mEt1;
    @ViewById(R.id.lv)
    ListView mLv;
    @ViewById
    TextView empty_view;
    @Extra
    long plantId;
    @Extra
    boolean isOwner;
    @Extra
    Type.CompanyType companyType;
    @Bean
    Adapter mAdapter;

    /**
     * This request code ties the detail screen's result to onActivityResult; results with any
     * other code are ignored there.
     */
    private final int REQUEST_BIND_COMPANY = 1;

    @AfterViews
    void afterview() {
        mLv.setAdapter(mAdapter);
        // The empty view shows whenever the adapter holds no items, including after a search that
        // returns nothing.
        mLv.setEmptyView(empty_view);
        mEt1.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                // Text is trimmed, so "  abc " and "abc" send the same name. Every change starts a
                // new request.
                doSearch(text.trim());
            }
        });
        // The first search runs with an empty name before anything is typed.
        doSearch("");
    }

    private void doSearch(String name) {
        // A null companyType is sent as -1; otherwise its valueOf() number is sent.
        int type = companyType == null ? -1 : companyType.valueOf();
        new PlantServiceImpl(mPActivity).getCompanyList(name, type).subscribe(new CommonSubscriber<GetCompanyListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetCompanyListRetBean ret) {
                // Each response replaces the whole list rather than adding to it.
                mAdapter.setDatas(ret.getList());
            }
        });
    }

    @Click(R.id.btnCancel)
    void onCancel() {
        AppUtil.finish_(this);
    }

    @ItemClick(R.id.lv)
    void onItemClicked(int position) {
        GetCompanyListRetBean.CompanyEntity entity = mAdapter.getItem(position);
        Bundle b = new Bundle();
        // isBinded is always false from this screen. plantId, isOwner and companyType pass through
        // from this screen's own extras.
        b.putBoolean("isBinded", false);
        b.putInt("companyId", entity.getId());
        b.putLong("plantId", plantId);
        b.putBoolean("isOwner", isOwner);
        b.putSerializable("companyType", companyType);
        // The request is started for a result with REQUEST_BIND_COMPANY so that onActivityResult
        // can recognise it.
        AppUtil.startActivityForResult_(mPActivity, CompanyDetailActivity_.class, b, REQUEST_BIND_COMPANY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A company bound on the detail screen ends the search, and the list behind reloads.
        if (requestCode == REQUEST_BIND_COMPANY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            AppUtil.finish_(this);
        }
    }

    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<GetCompanyListRetBean.CompanyEntity, SearchCompanyActivity> {
        @RootContext
        Activity mContext;

        @Override
        protected AbsLvItemView<GetCompanyListRetBean.CompanyEntity, SearchCompanyActivity> onCreateItemView() {
            return SearchCompanyActivity_.ItemView_.build(mContext);
        }
    }

    @EViewGroup(R.layout.company_of_plant_item_layout)
    static class ItemView extends AbsLvItemView<GetCompanyListRetBean.CompanyEntity, SearchCompanyActivity> {
        @ViewById
        TextView tvName;
        @ViewById
        ImageView iv;

        public ItemView(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<GetCompanyListRetBean.CompanyEntity> list) {
            super.updateUi(position, list);
            tvName.setText(entity.getName());
            // Every row shows the same portrait drawable; only the name changes.
            iv.setImageResource(R.drawable.ic_company_portrait);
        }
    }
}
