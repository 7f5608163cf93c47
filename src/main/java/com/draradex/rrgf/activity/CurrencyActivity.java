/*
 * Shows a list of currencies fetched from the plant service and lets the user pick one, returning
 * it to the calling activity. startFrom passes the current currency id and waits for a result
 * under request code 32; onCreate reads that id, and initView installs the adapter before starting
 * the fetch. When the fetch succeeds the rows are filled and the passed currency is checked; the
 * right toolbar action then returns the checked entity as the "currency" extra with RESULT_OK.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.List;

public class CurrencyActivity extends AbstractActivity {

    SubToolbar subtoolbar;
    ListView lv;

    public static void startFrom(Activity activity, int currentCurrencyId) {
        Bundle b = new Bundle();
        b.putInt("currentCurrencyId", currentCurrencyId);
        // Callers must match request code 32 in their result handling to read the chosen currency.
        AppUtil.startActivityForResult_(activity, CurrencyActivity.class, b, 32);
    }
    private int currencyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.currency_activity);

        ButterKnife.bind(this);
        // Defaults to -1 when no id was passed, which skips preselection.
        currencyId = getIntent().getIntExtra("currentCurrencyId", -1);

        initView();
    }

    private Adapter adapter;

    private void initView() {
        adapter = new Adapter(this);
        lv.setAdapter(adapter);

        doGet();
    }

    private void doGet() {
        new PlantServiceImpl(mPActivity).getCurrency().subscribe(new CommonSubscriber<GetCurrencyRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetCurrencyRetBean getCurrencyRetBean) {
                // Data must be in the adapter before checkItem runs, since it walks the adapter's
                // list to find the row position.
                adapter.setDatas(getCurrencyRetBean.getCurrencies());

                if(currencyId != -1) {
                    checkItem(currencyId);
                }
            }
        });
    }

    private void checkItem(int currencyId) {
        // Checks every row whose id equals the given one; an id that matches no row leaves the
        // checked state unchanged.
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            GetCurrencyRetBean.CurrenciesEntity datum = adapter.getDatas().get(i);
            if(datum.getId() == currencyId) {
                lv.setItemChecked(i, true);
            }
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // If nothing is checked the position is -1 and there is no item to return.
        int position = lv.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION) {
            return;
        }
        GetCurrencyRetBean.CurrenciesEntity item = (GetCurrencyRetBean.CurrenciesEntity) adapter.getItem(position);

        Intent intent = new Intent();
        intent.putExtra("currency", item);
        setResult(Activity.RESULT_OK, intent);
        onBackKey();
    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    /**
     * Implements Checkable by delegating to tv1, so the ListView's checked state for a row is
     * drawn by its CheckedTextView.
     */
    static class LvItem extends AbsLvItemView<GetCurrencyRetBean.CurrenciesEntity, CurrencyActivity> implements Checkable{
        CheckedTextView tv1;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);

        }

        @Override
        public void updateUi(int position, List<? extends GetCurrencyRetBean.CurrenciesEntity> datas) {
            super.updateUi(position, datas);

            // Shows the code followed by the display name in parentheses; for example, code USD
            // and name US Dollar give "USD (US Dollar)".
            tv1.setText(entity.getCurrencyCode() +" (" + entity.getDisplayName()+")");
        }

        @Override
        public void setChecked(boolean checked) {
            tv1.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return tv1.isChecked();
        }

        @Override
        public void toggle() {
            tv1.toggle();
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<GetCurrencyRetBean.CurrenciesEntity, CurrencyActivity> {

        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.time_zone_checked_lv_item);
        }
    }


}
