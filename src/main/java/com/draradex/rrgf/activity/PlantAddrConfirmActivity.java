/*
 * Lets the user confirm or edit the address of a plant location and saves it with the plant's
 * coordinates. startFrom packs the plant id and two request beans into a bundle, and onCreate
 * reads them back, fills in the address field and sets up the validator. The right title-bar
 * action runs validation; on success the edited address goes into the create bean and both beans
 * are sent. A successful reply marks plant info dirty in shared preferences and closes the screen.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.MapUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;

public class PlantAddrConfirmActivity extends AbstractActivity {
    private CompleteIntentionReqBean completeIntentionReqBean;
    private CreateIntentionReqBean createIntentionReqBean;
    /**
     * Validation fails unless the address is 1 to 255 characters long, and shows the given
     * message.
     */
    @Length(messageResId = R.string.plantaddrconfirmactivity_1, max = 255, min = 1, sequence = 1)
    SubEditText etAddr;
    private Validator mValidator;
    private long plantId;

    /**
     * Both beans travel as Parcelables under these keys, and onCreate reads them back with the
     * same keys.
     */
    public static void startFrom(Activity activity, long plantId, CreateIntentionReqBean reqBean, CompleteIntentionReqBean bean) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putParcelable("createIntentionReqBean", reqBean);
        bundle.putParcelable("completeIntentionReqBean", bean);
        AppUtil.startActivity_(activity, PlantAddrConfirmActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_addr_comfirm_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        this.createIntentionReqBean = (CreateIntentionReqBean) intent.getParcelableExtra("createIntentionReqBean");
        this.completeIntentionReqBean = (CompleteIntentionReqBean) intent.getParcelableExtra("completeIntentionReqBean");
        // Becomes -1 when the extra is missing.
        this.plantId = intent.getLongExtra("plantId", -1);
        // The field starts with the create bean's address, so that bean must be in the intent.
        this.etAddr.setText(this.createIntentionReqBean.getAddr());
        this.mValidator = new Validator(this);
        this.mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // The edited text replaces the bean's address before the request, so the server
                // gets the confirmed address together with the bean's existing latitude and
                // longitude.
                PlantAddrConfirmActivity.this.createIntentionReqBean.setAddr(PlantAddrConfirmActivity.this.etAddr.getText().toString());
                new PlantServiceImpl(PlantAddrConfirmActivity.this.mPActivity).modifyPlantLocation(PlantAddrConfirmActivity.this.plantId, MapUtil.createRectString(PlantAddrConfirmActivity.this.createIntentionReqBean.getLatitude(), PlantAddrConfirmActivity.this.createIntentionReqBean.getLongitude()), PlantAddrConfirmActivity.this.createIntentionReqBean, PlantAddrConfirmActivity.this.completeIntentionReqBean).subscribe(new CommonSubscriber<BaseResponseBean>(PlantAddrConfirmActivity.this.mPActivity) {
                    @Override
                    protected void onRightReturn(BaseResponseBean bean) {
                        // Set only in the success callback, once the server has accepted the
                        // change.
                        SharedPrefUtil.putBoolean(PlantAddrConfirmActivity.this.mAppContext, SharedPreKey.IS_PLANTINTRO_DIRTY, true);
                        // Pops activities through the stack manager with MainActivity_ as the
                        // bound, then finishes this screen as well.
                        ActivityManager.getStackManager().popTopActivitys(MainActivity_.class);
                        AppUtil.finish_(PlantAddrConfirmActivity.this.mPActivity);
                    }
                });
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Runs the @Length check on etAddr; the listener set in onCreate saves only when the check
        // passes.
        this.mValidator.validate();
    }
}
