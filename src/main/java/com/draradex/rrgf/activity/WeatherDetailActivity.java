/*
 * Once the views are bound, requests the plant's condition and fills the screen from the reply.
 * The report text goes to tvDate first. If the reply has no weather data, the remaining views stay
 * unfilled. The temperature is shown in Celsius or Fahrenheit according to the TEMP_UNIT position
 * that TempUnitSetActivity stores.
 */
package com.draradex.rrgf.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.MathUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The weather at a plant ("plantId"): sky, temperature in the unit the user chose, sunrise and
 * sunset, and when it was reported.
 */
@EActivity(R.layout.weather_detail_activity)
public class WeatherDetailActivity extends AbstractActivity {
    @ViewById
    ImageView ivWeather;
    @ViewById
    TextView tvDesc;
    @ViewById
    TextView tvTemp;
    @ViewById
    TextView tvRichu;
    @ViewById
    TextView tvRiluo;
    @ViewById
    TextView tvDate;
    @Extra
    long plantId;

    @AfterViews
    void afterView() {
        // The second argument is an empty string and the third is null, passed as given.
        HttpApi.getPlantCondition(plantId, "", null, new AbsHttpResponseListener<GetStationConditionRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetStationConditionRetBean bean) {
                super.onSuccessResultCode(bean);
                // Set before the null check, so the report text shows even without weather data.
                tvDate.setText(bean.getWeather());
                GetStationConditionRetBean.WeatherDataEntity weather = bean.getWeather_data();
                if (weather == null) {
                    return;
                }
                // Chinese gets desc; every other language gets main.
                tvDesc.setText(AppUtil.getLan(mAppContext).equals("zh") ? weather.getDesc() : weather.getMain());
                // The icon URL is the reply's path joined directly to the icon name, with no
                // separator added.
                LoadImageUtil.loadImage(bean.getPath() + weather.getIcon(), ivWeather, ImageScaleType.IN_SAMPLE_POWER_OF_2);
                // Only position 1 in the temp_unit list means Fahrenheit. Position 0, a missing
                // setting or any other value shows Celsius.
                boolean fahrenheit = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0) == 1;
                // With TEMP_UNIT 1, a temp of 25 goes through tempConverterCToF and is suffixed ℉.
                // With 0 it prints as 25℃. Either value is formatted with the "#0" pattern as a
                // whole number.
                tvTemp.setText(fahrenheit ? FormatUtils.format(MathUtil.tempConverterCToF(weather.getTemp()), "#0") + "℉"
                        : FormatUtils.format(weather.getTemp(), "#0") + "℃");
                tvRichu.setText(weather.getSunrise());
                tvRiluo.setText(weather.getSunset());
            }
        });
    }
}
