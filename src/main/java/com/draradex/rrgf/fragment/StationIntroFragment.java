/*
 * Shows and edits one plant's introduction details inside the station screen. onUpdate requests
 * the intro bean for the activity's station id. The response is normalised, kept in the intro
 * field and written into every row by update, and then each row's editability is set from the
 * account's relationship to the plant. Tapping a row opens an editor or a company page, and the
 * result handlers patch the cached bean and the matching text. A shared-preference dirty flag
 * makes onResume reload, and update raises flags of its own when the installation type changes.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.activity.CompanyDetailActivity_;
import com.draradex.rrgf.activity.CompanyOfPlantActivity_;
import com.draradex.rrgf.activity.PlantLocEditActivity;
import com.draradex.rrgf.activity.PlantParamActivity;
import com.draradex.rrgf.activity.SingleEditTextActivity_;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.activity.TimezoneActivity_;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class StationIntroFragment extends AbstractFragment<StationMainActivity> {

    /**
     * Last bean received from the server, or null until the first response arrives; click handlers
     * and result handlers check it before use and write edits back into it.
     */
    private GetPlantIntroRetBean intro;

    /**
     * Copied from the parent activity in onCreate and used as the plant id for every request and
     * every activity this fragment starts.
     */
    private long mStationId;
    private PlantServiceImpl plantService;

    ViewGroup mLyroot;

    LinearLayout lyContact;
    LinearLayout lyName;
    LinearLayout lyLoc;
    LinearLayout lyTimeZone;
    LinearLayout lyInstaller;
    LinearLayout lyDistributor;
    LinearLayout lyOther;
    LinearLayout lyStandPrice;
    LinearLayout lyPrice;
    LinearLayout lyPriceNet;
    LinearLayout lySubsidyCountry;

    TextView tvName;
    TextView tvAddr;
    TextView tvType;
    TextView tvCapacity;
    TextView tvAzimuth;
    TextView tvTimeZone;
    TextView tvDip;
    TextView tvCreateDate;
    TextView tvCreator;

    TextView tvCurrency;
    TextView tvStandPrice;
    TextView tvPrice;
    TextView tvPriceNet;
    TextView tvInstallation;

    TextView tvSubsidyCountry;
    TextView tvSubsidyState;
    TextView tvSubsidyCity;
    TextView tvSubsidyCounty;
    TextView tvSubsidyBuild;

    TextView tvCost;
    TextView tvLoanPercent;
    TextView tvLoanInterest;
    TextView tvRepay;

    TextView tvContact;
    TextView tvInstaller;
    TextView tvDistributor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mPActivity must already hold the station id here, because the value is read only once
        // and is never refreshed afterwards.
        mStationId = mPActivity.stationId;

        plantService = new PlantServiceImpl(mPActivity);
    }

    /**
     * Triggers the first load through onUpdate; the view fields must already be bound at this
     * point, because update writes into them when the response arrives.
     */
    void afterView() {
        onUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so a later resume without a new change does not
        // fetch again; with no stored value the default false skips the reload.
        boolean isDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_PLANTINTRO_DIRTY, false);
        if (isDirty) {
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANTINTRO_DIRTY, false);
            onUpdate();
        }
    }

    @Override
    public void onUpdate() {
        updateData();
    }

    private void updateData() {
        // Asynchronous: the views change only when onRightReturn runs, so until then intro keeps
        // the previous bean or stays null.
        plantService.getPlantIntro(mStationId).subscribe(new CommonSubscriber<GetPlantIntroRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetPlantIntroRetBean bean) {
                // Installation values NO_IN and ALL_IN_GROUND are rewritten to ALL_IN_DISTRIBUTED
                // before update sees them. The old-versus-new installation comparison in update
                // therefore works on the rewritten value, and only the remaining types reach the
                // price rows.
                if (bean.getInstallation() == Type.InstallationType.NO_IN.toNum()
                        || bean.getInstallation() == Type.InstallationType.ALL_IN_GROUND.toNum()) {
                    bean.setInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
                }

                update(bean);

                // Editability is applied after update so that the company list read by
                // hasInstaller and hasDistributor comes from the same bean that was just
                // displayed.
                Type.AccountRelationshipInPlant accountRelationshipInPlant = StationUtil.parseAccoutRelationshipInPlant(bean.getOwner_type());
                updateUiWithIsAdmin(accountRelationshipInPlant, bean);
            }
        });
    }

    /**
     * GUEST disables every editable row. AUTHORIZED_USER keeps the contact, name, location, time
     * zone and other rows enabled, and enables the installer or distributor row only when the
     * company list holds at least one entry of that type. Any other relationship, OWNER for
     * example, enables every row.
     */
    private void updateUiWithIsAdmin(Type.AccountRelationshipInPlant relationshipInPlant, GetPlantIntroRetBean plantInfo) {

        lyContact.setEnabled(relationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
        lyName.setEnabled(relationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
        lyLoc.setEnabled(relationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
        lyTimeZone.setEnabled(relationshipInPlant != Type.AccountRelationshipInPlant.GUEST);


        if (relationshipInPlant == Type.AccountRelationshipInPlant.GUEST) {
            lyInstaller.setEnabled(false);
            lyDistributor.setEnabled(false);
        } else if (relationshipInPlant == Type.AccountRelationshipInPlant.AUTHORIZED_USER) {
            if (hasInstaller(plantInfo.getCompany())) {
                lyInstaller.setEnabled(true);
            } else {
                lyInstaller.setEnabled(false);
            }

            if (hasDistributor(plantInfo.getCompany())) {
                lyDistributor.setEnabled(true);
            } else {
                lyDistributor.setEnabled(false);
            }
        } else {
            lyInstaller.setEnabled(true);
            lyDistributor.setEnabled(true);
        }

        lyOther.setEnabled(relationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
    }

    /**
     * Replaces the cached bean and rewrites every row from it; it must run on the main thread
     * because it touches views directly.
     */
    public void update(GetPlantIntroRetBean intro) {

        GetPlantIntroRetBean oldIntro = this.intro;
        this.intro = intro;

        String currency;

        // Falls back to the code "CNY" when the bean has no currency object or its code is empty;
        // the chosen string is appended to every price, subsidy and cost row below.
        if (intro.getCurrency() == null || TextUtils.isEmpty(intro.getCurrency().getCurrencyCode()))
            currency = "CNY";
        else
            currency = intro.getCurrency().getCurrencyCode();

        // Change detection needs a previous bean, so the first load never sets these flags. When
        // the installation type differs and the overview fragment exists, that fragment is marked
        // for update and a shared flag records a recent plant change.
        if (oldIntro != null && oldIntro.getInstallation() != intro.getInstallation())
            if (mPActivity.mStationOverviewFrag != null) {
                mPActivity.mStationOverviewFrag.isNeedUpdateDueToInstallChanged = true;
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);
            }

        // The activity's plant time zone is rebuilt from the zone name on every load, and the
        // activity's title and status are refreshed with it.
        mPActivity.plantTimezone = TimeZone.getTimeZone(this.intro.getTime_zone_name());
        mPActivity.updateStationNameStatus(this.intro.getName(), this.intro.getState(), null, null);

        // The city code is derived from latitude and longitude rather than taken from the server,
        // and it is stored back into intro so that onStationLocation can later send it.
        this.intro.setCity_code(PlantGeoUtil.formCityCode(this.intro.getLatitude(), this.intro.getLongitude()));

        // 类型
        tvType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(this.intro.getType())));
        //定价货币
        tvCurrency.setText(currency);

        // One parse result drives two separate decisions below: which price rows are visible, and
        // which installation label is shown.
        Type.InstallationType installationType = StationUtil.parseInstallation(this.intro.getInstallation());

        // 页面是否显示基准价格
        if (installationType == Type.InstallationType.ALL_IN_GROUND || installationType == Type.InstallationType.ALL_IN_DISTRIBUTED) {
            // ALL_IN_GROUND and ALL_IN_DISTRIBUTED show only the benchmark price row. Every other
            // type hides it and shows the sale price, net price and country subsidy rows instead.
            // The state, city, county and build subsidy texts are set for every type either way.
            lyStandPrice.setVisibility(View.VISIBLE);
            lyPrice.setVisibility(View.GONE);
            lyPriceNet.setVisibility(View.GONE);
            lySubsidyCountry.setVisibility(View.GONE);
        } else {
            lyStandPrice.setVisibility(View.GONE);
            lyPrice.setVisibility(View.VISIBLE);
            lyPriceNet.setVisibility(View.VISIBLE);
            lySubsidyCountry.setVisibility(View.VISIBLE);
        }
        // 安装类型
        if (installationType == Type.InstallationType.ALL_IN_GROUND || installationType == Type.InstallationType.NO_IN) {
            // NO_IN and ALL_IN_GROUND are labelled as ALL_IN_DISTRIBUTED, matching the rewrite
            // done in updateData.
            tvInstallation.setText(StationUtil.parseInstallationStr(Type.InstallationType.ALL_IN_DISTRIBUTED));
        } else {
            tvInstallation.setText(StationUtil.parseInstallationStr(installationType));
        }
        //电站名
        tvName.setText(this.intro.getName());
        // 地址
        tvAddr.setText(this.intro.getAddress());
        // 容量
        tvCapacity.setText(UnitUtils.convertCapacityBaseOnKwp(mAppContext, this.intro.getCapacity(), 14, 12));
        // 时区
        String lan = AppUtil.getLan(mAppContext);
        // Only the exact language string "en" selects the English time zone label; every other
        // language uses the default display string.
        if (lan.equals("en")) {
            tvTimeZone.setText("" + this.intro.getTime_zone_display_en());
        } else {
            tvTimeZone.setText("" + this.intro.getTime_zone_display());
        }
        // 方位角
        tvAzimuth.setText(StationUtil.calculateOrient(this.intro.getAzimuth()));
        // 倾角
        tvDip.setText(this.intro.getDip() + "°");
        // 创建日期
        tvCreateDate.setText(this.intro.getCreate_time());
        // 基准价格
        if (!TextUtils.isEmpty(this.intro.getBenchmark_price())
                || !(installationType == Type.InstallationType.ALL_IN_GROUND || installationType == Type.InstallationType.ALL_IN_DISTRIBUTED)) {
            // The benchmark string is used whenever it is present, or whenever the type is not
            // ground or distributed. Only for those two types with an empty benchmark is a value
            // computed instead: the net price plus subsidy_county, both parsed to BigDecimal. For
            // example, a net price of 0.35 and a subsidy_county of 0.05 give 0.4, shown with four
            // decimal places and followed by the currency and "/kWh".
            tvStandPrice.setText(BigDecimalUtils.toPlantString(this.intro.getBenchmark_price(), 4) + currency + "/kWh");
        } else {
            try {
                BigDecimal _PriceNet_original = BigDecimalUtils.valueOfString(this.intro.getPrice_net());
                BigDecimal countrySubsidy = BigDecimalUtils.valueOfString(this.intro.getSubsidy_county());
                BigDecimal bigDecimal = _PriceNet_original.add(countrySubsidy);
                tvStandPrice.setText(BigDecimalUtils.toPlantString(bigDecimal.toPlainString(), 4) + currency + "/kWh");
            } catch (NumberFormatIncorrectException e) {
                // When either string cannot be parsed, the exception is only logged, so the
                // benchmark row keeps whatever text it already had.
                e.printStackTrace();
            }
        }
        // 售电价格
        tvPrice.setText(BigDecimalUtils.toPlantString(this.intro.getPrice(), 4) + currency + "/kWh");
        // 上网电价
        tvPriceNet.setText(BigDecimalUtils.toPlantString(this.intro.getPrice_net(), 4) + currency + "/kWh");
        // 补贴国家
        String countryStr = String.format(mAppContext.getString(R.string.plantinfofrag_3)
                , BigDecimalUtils.toPlantString(this.intro.getSubsidyCountry() + "", 4)
                , currency
                , this.intro.getSubsidy_years());
        // Each subsidy row fills its localized pattern in the same order: the amount as a string
        // with four decimals, then the currency, then the number of years.
        tvSubsidyCountry.setText(countryStr);
        // 补贴州/省
        String stateStr = String.format(mAppContext.getString(R.string.plantinfofrag_4)
                , BigDecimalUtils.toPlantString(this.intro.getSubsidy_local() + "", 4)
                , currency
                , this.intro.getSubsidy_local_years());
        tvSubsidyState.setText(stateStr);
        // 补贴市
        String cityStr = String.format(mAppContext.getString(R.string.plantinfofrag_5)
                , BigDecimalUtils.toPlantString(this.intro.getSubsidy_city() + "", 4)
                , currency
                , this.intro.getSubsidy_city_years());
        tvSubsidyCity.setText(cityStr);
        // 补贴县
        String countyStr = String.format(mAppContext.getString(R.string.plantinfofrag_6)
                , BigDecimalUtils.toPlantString(this.intro.getSubsidy_county() + "", 4)
                , currency
                , this.intro.getSubsidy_county_years());
        // The construction cost and build subsidy rows below use two decimals instead of four and
        // carry no per-kWh unit.
        tvSubsidyCounty.setText(countyStr);
        // 建造价格
        tvCost.setText(BigDecimalUtils.toPlantString(this.intro.getCost(), 2) + currency);
        // 建造补贴
        tvSubsidyBuild.setText(BigDecimalUtils.toPlantString(this.intro.getSubsidy_build(), 2) + currency);
        // 贷款比例
        tvLoanPercent.setText(FormatUtils.toPercent(this.intro.getPercent()));
        // 贷款利率和年限
        tvLoanInterest.setText(FormatUtils.toPercent(this.intro.getInterest()) + " " + this.intro.getYears() + mAppContext.getString(R.string.stationintrofragment_8));
        // 贷款偿还
        tvRepay.setText(StationUtil.parseRepay(this.intro.getRepay()));
        // 电站业主联系方式
        tvContact.setText(this.intro.getPhone());
        // 安装商和经销商信息
        if (this.intro.getCompany() == null || this.intro.getCompany().size() == 0) {
            // A null or empty company list shows the "none" placeholder texts for both rows
            // without splitting by type.
            tvInstaller.setText(mAppContext.getString(R.string.stationintrofragment_6));
            tvDistributor.setText(mAppContext.getString(R.string.stationintrofragment_7));
        } else {
            List<GetPlantIntroRetBean.CompanyEntity> installerAll = separateInstallers(this.intro.getCompany());
            List<GetPlantIntroRetBean.CompanyEntity> distributorAll = separateDistributors(this.intro.getCompany());

            // Exactly one company of a type shows its name, none shows the placeholder, and more
            // than one shows a count. For example, three installers format stationintrofragment_12
            // with 3 and then append the installer suffix string.
            if (installerAll.size() == 1) {
                tvInstaller.setText(installerAll.get(0).getCompany_name());
            } else if (installerAll.size() == 0) {
                tvInstaller.setText(mAppContext.getString(R.string.stationintrofragment_6));
            } else {
                String installerOneName = String.format(mAppContext.getString(R.string.stationintrofragment_12), installerAll.size());
                String installStation = installerOneName + mAppContext.getString(R.string.stationutil_49);
                tvInstaller.setText(installStation);
            }
            if (distributorAll.size() == 1) {
                tvDistributor.setText(distributorAll.get(0).getCompany_name());
            } else if (distributorAll.size() == 0) {
                tvDistributor.setText(mAppContext.getString(R.string.stationintrofragment_7));
            } else {
                String distributorStationName = String.format(mAppContext.getString(R.string.stationintrofragment_12), distributorAll.size());
                String station = distributorStationName + mAppContext.getString(R.string.stationutil_48);
                tvDistributor.setText(station);
            }
        }
        // 初始账号
        tvCreator.setText(this.intro.getOwner_name());
    }

    /**
     * The edit screen receives 10 both as its "type" extra and as the request code, and the
     * current name, or an empty string when intro is null, as its initial text.
     */
    void onStationName() {

        Bundle bundle = new Bundle();
        bundle.putInt("type", 10);
        bundle.putString("title", mAppContext.getString(R.string.stationintrofragment_2));
        bundle.putString("initStr", intro == null ? "" : intro.getName());
        bundle.putString("hintText", mAppContext.getString(R.string.stationintrofragment_3));
        bundle.putLong("stationId", mStationId);

        AppUtil.startActivityForResult_(mPActivity, this, SingleEditTextActivity_.class, bundle, 10);
    }

    /**
     * Works the same way as onStationName but for the owner's phone, with 12 as both the type and
     * the request code.
     */
    void onPlantContact() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 12);
        bundle.putString("title", mAppContext.getString(R.string.stationintrofragment_9));
        bundle.putString("initStr", intro == null ? "" : intro.getPhone());
        bundle.putString("hintText", mAppContext.getString(R.string.stationintrofragment_10));
        bundle.putLong("stationId", mStationId);

        AppUtil.startActivityForResult_(mPActivity, this, SingleEditTextActivity_.class, bundle, 12);
    }


    /**
     * Does nothing before the first load. The request bean carries the stored coordinates, the
     * city code computed in update, the fixed provider string "google", the rectangle, the area
     * and the capacity as a string.
     */
    void onStationLocation() {
        if (intro == null) {
            return;
        }

        CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean(intro.getLatitude(), intro.getLongitude(), intro.getCity_code(),
                "google", intro.getRectangle(), intro.getArea(), intro.getCapacity() + "");
        reqBean.setAddr(intro.getAddress());

        PlantLocEditActivity.startByModifyPlantLocation(mPActivity, this, mStationId, reqBean);
    }


    void onTimezone() {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", mStationId);
        // The whole intro bean travels as a Parcelable; at this point it may still be null if no
        // response has arrived yet.
        bundle.putParcelable("extra", intro);
        AppUtil.startActivityForResult_(mPActivity, this, TimezoneActivity_.class, bundle, 19);
    }

    /**
     * An owner always opens the installer list in owner mode for a result. Other accounts open the
     * single installer's detail page directly, with no result expected, when exactly one exists;
     * they open the list when there are several, and nothing happens when there are none.
     */
    void onInstaller() {
        if (intro == null) {
            return;
        }

        if (StationUtil.parseAccoutRelationshipInPlant(intro.getOwner_type()) == Type.AccountRelationshipInPlant.OWNER) {

            Bundle bundle = new Bundle();
            bundle.putLong("plantId", mStationId);
            bundle.putSerializable("isOwner", true);
            bundle.putSerializable("companyType", Type.CompanyType.INSTALLER);

            AppUtil.startActivityForResult_(mPActivity, this, CompanyOfPlantActivity_.class, bundle, 26);
        } else {

            // separateInstallers builds a new list on each call, so the size check and the lookup
            // below each filter the company list again.
            if (separateInstallers(intro.getCompany()).size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);
                bundle.putInt("companyId", separateInstallers(intro.getCompany()).get(0).getCompany_id());
                bundle.putSerializable("isOwner", false);
                bundle.putBoolean("isBinded", true);
                bundle.putSerializable("companyType", Type.CompanyType.INSTALLER);

                AppUtil.startActivity_(mPActivity, CompanyDetailActivity_.class, bundle);
            } else if (separateInstallers(intro.getCompany()).size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);
                bundle.putSerializable("isOwner", false);
                bundle.putSerializable("companyType", Type.CompanyType.INSTALLER);
                AppUtil.startActivityForResult_(mPActivity, this, CompanyOfPlantActivity_.class, bundle, 26);
            }
        }
    }

    /**
     * Follows the same branching as onInstaller, using distributor entries and the same request
     * code 26.
     */
    void onDistributor() {
        if (intro == null) {
            return;
        }

        if (StationUtil.parseAccoutRelationshipInPlant(intro.getOwner_type()) == Type.AccountRelationshipInPlant.OWNER) {

            Bundle bundle = new Bundle();
            bundle.putLong("plantId", mStationId);
            bundle.putSerializable("isOwner", true);
            bundle.putSerializable("companyType", Type.CompanyType.DISTRIBUTOR);

            AppUtil.startActivityForResult_(mPActivity, this, CompanyOfPlantActivity_.class, bundle, 26);
        } else {

            if (separateDistributors(intro.getCompany()).size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);
                bundle.putInt("companyId", separateDistributors(intro.getCompany()).get(0).getCompany_id());
                bundle.putSerializable("isOwner", false);
                bundle.putBoolean("isBinded", true);
                bundle.putSerializable("companyType", Type.CompanyType.DISTRIBUTOR);

                AppUtil.startActivity_(mPActivity, CompanyDetailActivity_.class, bundle);
            } else if (separateDistributors(intro.getCompany()).size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);
                bundle.putSerializable("isOwner", false);
                bundle.putSerializable("companyType", Type.CompanyType.DISTRIBUTOR);
                AppUtil.startActivityForResult_(mPActivity, this, CompanyOfPlantActivity_.class, bundle, 26);
            }
        }
    }


    /**
     * Hands the cached bean, which may be null, to the parameter editor together with the
     * EDIT_STATION action; no result is requested here.
     */
    void onOther() {
        PlantParamActivity.startByModifyPlantAction(mPActivity, mStationId, intro, Type.PlantAction.EDIT_STATION);
    }

    /**
     * A cancelled result leaves everything unchanged. An empty name shows a placeholder label, yet
     * the empty string itself is still passed to the activity and stored in intro.
     */
    void onEditStationNameResult(int resultCode, String result) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else {
            if (result != null) {
                tvName.setText(result.equals("") ? mAppContext.getString(R.string.stationintrofragment_4) : result);
                mPActivity.setStationName(result);

                if (intro != null)
                    intro.setName(result);
            }
        }
    }

    /**
     * An empty phone number shows a placeholder label in the row while the empty string is stored
     * in intro.
     */
    void onEditPlantContactResult(int resultCode, String result) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else {
            if (result != null) {
                tvContact.setText(result.equals("") ? mAppContext.getString(R.string.stationintrofragment_11) : result);

                if (intro != null)
                    intro.setPhone(result);
            }
        }
    }

    /**
     * Updates only the zone id and the displayed text. The zone name and the activity's
     * plantTimezone keep their old values until the next reload runs update again.
     */
    void onEditStationTimezoneResult(int resultCode, int zoneId, String gmt) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        } else {
            if (intro != null && gmt != null) {
                intro.setTime_zone_id(zoneId);
                tvTimeZone.setText(gmt);
            }
        }
    }

    /**
     * The returned company fields are not used; on any non-cancelled result the activity's scroll
     * view is put into its refreshing state instead of patching the rows here.
     */
    void onEditCompanyResult(int resultCode, int isEdit, String companyName, int companyId) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        mPActivity.mScrollView.setRefreshing();
    }

    /**
     * Returns true at the first installer entry and false for a null or empty list. It applies the
     * same type test as separateInstallers, but stops without building a list.
     */
    private boolean hasInstaller(List<GetPlantIntroRetBean.CompanyEntity> companyEntities) {
        if (companyEntities == null) {
            return false;
        }

        for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntities) {
            if (companyEntity.getCompany_type() == Type.CompanyType.INSTALLER.valueOf()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always returns a new list, empty for null input, that keeps the server order of the
     * installer entries; the caller may therefore call size on it without a null check.
     */
    private List<GetPlantIntroRetBean.CompanyEntity> separateInstallers(List<GetPlantIntroRetBean.CompanyEntity> companyEntities) {
        List<GetPlantIntroRetBean.CompanyEntity> installer = new ArrayList<>();

        if (companyEntities == null) {
            return installer;
        }

        for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntities) {
            if (companyEntity.getCompany_type() == Type.CompanyType.INSTALLER.valueOf()) {
                installer.add(companyEntity);
            }
        }

        return installer;
    }

    /**
     * Same filter as separateInstallers, but matching the distributor company type.
     */
    private List<GetPlantIntroRetBean.CompanyEntity> separateDistributors(List<GetPlantIntroRetBean.CompanyEntity> companyEntities) {
        List<GetPlantIntroRetBean.CompanyEntity> distributors = new ArrayList<>();

        if (companyEntities == null) {
            return distributors;
        }

        for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntities) {
            if (companyEntity.getCompany_type() == Type.CompanyType.DISTRIBUTOR.valueOf()) {
                distributors.add(companyEntity);
            }
        }

        return distributors;
    }

    /**
     * Returns true at the first distributor entry and false for a null list or when no entry
     * matches.
     */
    private boolean hasDistributor(List<GetPlantIntroRetBean.CompanyEntity> companyEntities) {
        if (companyEntities == null) {
            return false;
        }

        for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntities) {
            if (companyEntity.getCompany_type() == Type.CompanyType.DISTRIBUTOR.valueOf()) {
                return true;
            }
        }

        return false;
    }
}
