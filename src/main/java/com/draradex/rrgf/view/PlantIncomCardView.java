/*
 * Shows a plant's current income, accumulated income and saving from a GetPlantOverviewRetBean,
 * using "--" wherever data is missing. updateUI formats with the default currency handling, or
 * with a CurrencykConvertOperator set to the bean's currency code, and picks the accumulated
 * figure by energy type. The TextView fields are bound by PlantIncomCardView_ after inflation, so
 * updateUI must run after that. showDialog opens an explanatory dialog from the layout's doubt
 * icon.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.CurrencykConvertOperator;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.dialog.CustomScrollDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.UnitUtil;

public class PlantIncomCardView extends AbsFrameLayout<MainActivity> {

	/**
	 * Null until PlantIncomCardView_.onViewChanged assigns them from the inflated layout.
	 */
	TextView tvIncomeTotal, tvCurIncome, tvReduce;

	public PlantIncomCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * retDate must be non-null; only its income part may be absent.
	 */
	public void updateUI(final GetPlantOverviewRetBean retDate) {
		GetPlantOverviewRetBean.IncomeEntity income = retDate.getIncome();
		if (income != null) {
			// A null currency or an empty code uses the formatter without an operator; any other
			// code goes through a fresh operator. The same choice is repeated for each income
			// figure below.
			if (retDate.getCurrency() == null || TextUtils.isEmpty(retDate.getCurrency().getCurrencyCode())) {
				tvCurIncome.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income.getIncome(),
						46,
						15));
			} else {
				CurrencykConvertOperator currencykConvertOperator = new CurrencykConvertOperator();
				currencykConvertOperator.setCurrency(retDate.getCurrency().getCurrencyCode());
				tvCurIncome.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income.getIncome(),
						46,
						15, currencykConvertOperator));
			}


			// Energy type 1 shows income_accu; any other type, e.g. 2, shows income_accu_real.
			if (retDate.getEnergy_type() == 1) {

				if (retDate.getCurrency() == null || TextUtils.isEmpty(retDate.getCurrency().getCurrencyCode())) {

					tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income
							.getIncome_accu(), 27, 12));

				} else {

					CurrencykConvertOperator currencykConvertOperator = new CurrencykConvertOperator();
					currencykConvertOperator.setCurrency(retDate.getCurrency().getCurrencyCode());
					tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income
							.getIncome_accu(), 27, 12,
							currencykConvertOperator));
				}

			} else {

				if (retDate.getCurrency() == null || TextUtils.isEmpty(retDate.getCurrency().getCurrencyCode())) {

					tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income
							.getIncome_accu_real(), 27, 12));

				} else {

					CurrencykConvertOperator currencykConvertOperator = new CurrencykConvertOperator();
					currencykConvertOperator.setCurrency(retDate.getCurrency().getCurrencyCode());
					tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income
							.getIncome_accu_real(), 27, 12,
							currencykConvertOperator));
				}
			}

			// A null, empty or "-" saving shows "--". Otherwise the string is parsed as a float,
			// e.g. "12.5" becomes 12.5f, before convertWeightT formats it.
			if (TextUtils.isEmpty(income.getSaving()) || income.getSaving().equals("-")) {
				tvReduce.setText("--");
			} else {
				float saving = Float.parseFloat(retDate.getIncome().getSaving());
				tvReduce.setText(UnitUtil.convertWeightT(saving, 27,
						12));

			}

		} else {
			// Without an income block every field gets "--", so values from an earlier update are
			// not left on screen.
			tvCurIncome.setText("--");
			tvIncomeTotal.setText("--");
			tvReduce.setText("--");
		}

	}

	/**
	 * Reached through the click listener that PlantIncomCardView_ sets on the doubt icon; the
	 * dialog is built from string resources on each call.
	 */
	void showDialog() {
		new CustomScrollDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.plant_income_view_6))
		.setMessage(getResources().getString(R.string.plant_income_view_7))
		.setPositiveButton(getResources().getString(R.string.plant_income_view_8),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
	}
}
