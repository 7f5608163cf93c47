/*
 * Shows the installer or distributor companies bound to one plant, fetched from the plant intro
 * service and filtered by the companyType extra. afterView sets the toolbar and search texts for
 * the type, hides the search entry for non-owners, starts the fetch and wires item clicks. doGet
 * replaces the adapter data when the response arrives. Tapping a company opens its detail screen
 * and the search entry opens the company search, both for a result; an OK result is passed on to
 * this screen's caller and the list is reloaded. If companyType is null or any other type, the
 * list is never filled.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_company_of_plant)
public class CompanyOfPlantActivity extends AbstractActivity {
    /**
     * Chooses the title texts and which company type is kept from the response, and is forwarded
     * to the detail and search screens.
     */
    @Extra
    Type.CompanyType companyType;
    /**
     * Decides whether the search entry is shown, and is forwarded so the next screens know the
     * viewer's role.
     */
    @Extra
    boolean          isOwner;
    @ViewById
    ListView         lv;
    /**
     * Plant whose companies are fetched on each doGet and forwarded to the next screens.
     */
    @Extra
    long             plantId;
    @ViewById
    FrameLayout      lySearch;
    @ViewById
    TextView         tvSearch;
    @Bean
    Adapter          madapter;
    @ViewById
    SubToolbar       toolbar;

    /**
     * Shared by the detail and search launches; onActivityResult does not check which one
     * returned.
     */
    private final int REQUEST_MODIFY_COMPANY = 1;

    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<GetPlantIntroRetBean.CompanyEntity, CompanyOfPlantActivity> {
        @RootContext
        Activity mContext;

        @Override
        protected AbsLvItemView<GetPlantIntroRetBean.CompanyEntity, CompanyOfPlantActivity> onCreateItemView() {
            // Builds the generated ItemView_ subclass, whose views are injected, rather than
            // ItemView itself.
            return CompanyOfPlantActivity_.ItemView_.build(mContext);
        }
    }

    @EViewGroup(R.layout.item_company_of_plant)
    static class ItemView extends AbsLvItemView<GetPlantIntroRetBean.CompanyEntity, CompanyOfPlantActivity> {
        @ViewById
        TextView  tvName;
        @ViewById
        ImageView iv;

        public ItemView(Context context) {
            super(context);
        }

        @Override
        public void updateUi(int position, List<GetPlantIntroRetBean.CompanyEntity> list) {
            super.updateUi(position, list);
            tvName.setText(entity.getCompany_name());

            // Picks logo1 if non-empty, else logo2 if non-empty, else logo3 unchecked, each
            // prefixed with the basic path; for example, with a basic path of "/img/", an empty
            // logo1 and a logo2 of "b.png", the result is "/img/b.png".
            String imgSabsolute = TextUtils.isEmpty(entity.getCompany_logo1()) ? TextUtils.isEmpty(entity.getCompany_logo2()) ? entity.getCompany_basic_path() + entity.getCompany_logo3() : entity.getCompany_basic_path() + entity.getCompany_logo2() : entity.getCompany_basic_path() + entity.getCompany_logo1();
            LoadImageUtil.loadImage(imgSabsolute, R.drawable.ic_company_portrait, iv);
        }
    }

    @AfterViews
    void afterView() {
        // The null check is needed because a switch on a null enum throws NullPointerException.
        if (companyType != null) {
            switch (companyType) {
                case INSTALLER:
                    toolbar.setMidText(getString(R.string.company_detail_activity_1));
                    tvSearch.setText(getString(R.string.company_of_plant_activity_2));
                    break;
                case DISTRIBUTOR:
                    toolbar.setMidText(getString(R.string.company_detail_activity_6));
                    tvSearch.setText(getString(R.string.company_of_plant_activity_3));
                    break;
                default:
                    break;
            }
        }

        // Non-owners lose the search entry but can still open company details, which receive
        // isOwner false.
        if (!isOwner) {
            lySearch.setVisibility(View.GONE);
        }

        // The fetch is asynchronous, so the adapter set on the next line is still empty until
        // onRightReturn fills it.
        doGet(plantId);
        lv.setAdapter(madapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetPlantIntroRetBean.CompanyEntity entity = madapter.getItem(position);
                Bundle b = new Bundle();
                // Every listed company came from this plant's data, so the detail screen is always
                // told isBinded true.
                b.putBoolean("isBinded", true);
                b.putInt("companyId", entity.getCompany_id());
                b.putLong("plantId", plantId);
                b.putBoolean("isOwner", isOwner);
                b.putSerializable("companyType", companyType);
                AppUtil.startActivityForResult_(mPActivity, CompanyDetailActivity_.class, b, REQUEST_MODIFY_COMPANY);
            }
        });
    }

    @Click
    void onSearch() {

        Bundle b = new Bundle();
        b.putLong("plantId", plantId);
        b.putBoolean("isOwner", isOwner);
        b.putSerializable("companyType", companyType);

        AppUtil.startActivityForResult_(mPActivity, SearchCompanyActivity_.class, b, REQUEST_MODIFY_COMPANY);
    }

    private void doGet(long plantId) {
        // Only successful responses are handled here; errors fall through to CommonSubscriber's
        // default handling.
        new PlantServiceImpl(mPActivity).getPlantIntro(plantId).subscribe(new CommonSubscriber<GetPlantIntroRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetPlantIntroRetBean ret) {
                // The response holds all company types, so it is filtered down to the type on
                // screen; any other type leaves the adapter unchanged.
                if (companyType == Type.CompanyType.INSTALLER) {
                    madapter.setDatas(separateInstallers(ret.getCompany()));
                } else if (companyType == Type.CompanyType.DISTRIBUTOR) {
                    madapter.setDatas(separateDistributors(ret.getCompany()));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK marks this screen OK for its own caller too, then
        // refetches so the list shows the change.
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            doGet(plantId);
        }
    }

    /**
     * Returns a new list, empty when from is null, keeping entries whose company_type equals
     * INSTALLER.valueOf(), in their original order.
     */
    private List<GetPlantIntroRetBean.CompanyEntity> separateInstallers(List<GetPlantIntroRetBean.CompanyEntity> from) {
        List<GetPlantIntroRetBean.CompanyEntity> to = new ArrayList<>();
        if (from != null) {
            for (GetPlantIntroRetBean.CompanyEntity entity : from) {
                if (entity.getCompany_type() == Type.CompanyType.INSTALLER.valueOf()) {
                    to.add(entity);
                }
            }
        }
        return to;
    }

    /**
     * Same as separateInstallers, but keeps entries matching DISTRIBUTOR.valueOf().
     */
    private List<GetPlantIntroRetBean.CompanyEntity> separateDistributors(List<GetPlantIntroRetBean.CompanyEntity> from) {
        List<GetPlantIntroRetBean.CompanyEntity> to = new ArrayList<>();
        if (from != null) {
            for (GetPlantIntroRetBean.CompanyEntity entity : from) {
                if (entity.getCompany_type() == Type.CompanyType.DISTRIBUTOR.valueOf()) {
                    to.add(entity);
                }
            }
        }
        return to;
    }
}
