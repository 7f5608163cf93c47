/*
 * Shows one installer or distributor company for a plant and lets the plant owner bind it to or
 * unbind it from the plant with a single button. afterView sets the title and button, then loads
 * the company by companyId. onConfirm sends installer requests through HttpApi callbacks and
 * distributor requests through PlantServiceImpl with a CommonSubscriber. In every case success
 * flips isBinded and sets isModify, and onFinish redraws the button and stops the progress view.
 * On back, a changed binding is reported to the caller as RESULT_OK with the companyId and the new
 * bind state.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyRetBean;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.SubToolbar;

public class CompanyDetailActivity extends AbstractActivity {

    ImageView iv;
    TextView tvName;
    TextView tvType;
    TextView tvAddr;

    FrameLayout lyButton;
    Button btnConfirm;
    ImageView ivProgress;

    SubToolbar toolbar;

    /**
     * Only an owner sees the bind button at all.
     */
    boolean isOwner;
    long plantId;
    Type.CompanyType companyType;
    int companyId;
    boolean isBinded;

    /**
     * Becomes true after any successful bind or unbind and decides which result onBackKey returns.
     */
    private boolean isModify = false;

    void afterView(){
        // The title depends on the company type; a null type leaves the toolbar's existing text.
        if(companyType!=null){
            switch (companyType){
                case INSTALLER:
                    toolbar.setMidText(getString(R.string.company_detail_activity_1));
                    break;
                case DISTRIBUTOR:
                    toolbar.setMidText(getString(R.string.company_detail_activity_6));
                    break;
            }
        }

        lyButton.setVisibility(isOwner?View.VISIBLE:View.GONE);

        updateBtn();
        doGet(companyId);
    }

    /**
     * The button text depends on both the type and the bind state, while the colour depends only
     * on the bind state: red when bound and blue when not.
     */
    private void updateBtn(){
        if(companyType==Type.CompanyType.INSTALLER){
            btnConfirm.setText(isBinded?mAppContext.getString(R.string.companydetailactivity_1):mAppContext.getString(R.string.companydetailactivity_2));
        }else if(companyType==Type.CompanyType.DISTRIBUTOR){
            btnConfirm.setText(isBinded?mAppContext.getString(R.string.companydetailactivity_5):mAppContext.getString(R.string.companydetailactivity_6));
        }
        btnConfirm.setBackgroundColor(isBinded? getResources().getColor(R.color.red) :getResources().getColor(R.color.text_blue));
    }

    private void doGet(int id){
        // On success fills the name, address and type labels and loads the company logo into iv.
        HttpApi.getCompany(id, this, new AbsHttpResponseListener<GetCompanyRetBean>(this){
            @Override
            protected void onSuccessResultCode(final GetCompanyRetBean bean) {
                super.onSuccessResultCode(bean);

                tvName.setText(bean.getName());
                tvAddr.setText(bean.getAddress());
                tvType.setText(StationUtil.parseCompanyType(bean.getType()));

                // Uses the first non-empty of logo1 and logo2, otherwise logo3, each prefixed by
                // the base path. For example, an empty logo1 and a logo2 of "b.png" give basePath
                // + "b.png". The placeholder drawable is passed to the image loader along with the
                // URL.
                String picUrl = !TextUtils.isEmpty(bean.getLogo1())?bean.getBaisc_path()+bean.getLogo1(): !TextUtils.isEmpty(bean.getLogo2())?bean.getBaisc_path()+bean.getLogo2():bean.getBaisc_path()+bean.getLogo3();
                LoadImageUtil.loadImage(picUrl, R.drawable.ic_company_portrait, iv);
            }
        });
    }

    /**
     * Starts the progress view, then picks one of four requests from the bind state and the
     * company type. When companyType is neither INSTALLER nor DISTRIBUTOR, no request is sent.
     */
    void onConfirm(){
        ProgressUtil.enableProgress(btnConfirm,ivProgress);
        if(isBinded){
            if(companyType==Type.CompanyType.INSTALLER){
                // Unbinding an installer needs only the plant id, unlike the distributor call,
                // which also takes companyId.
                HttpApi.deleteAssociation(plantId, this, new AbsHttpResponseListener<BaseResponseBean>(this){
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        super.onSuccessResultCode(bean);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.companydetailactivity_3), -1);
                        isBinded = false;
                        isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        //解除loading
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm,ivProgress);
                    }

                    @Override
                    protected void onErrorResultCode(int code) {
                        // Code -1 shows a dedicated toast and skips the default error handling;
                        // every other code goes to the parent handler.
                        if(code==-1){
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                            return;
                        }
                        super.onErrorResultCode(code);
                    }
                });
            }else if(companyType== Type.CompanyType.DISTRIBUTOR){
                // Distributors are unbound through the service layer instead of HttpApi; success,
                // finish and error are handled the same way as for installers.
                new PlantServiceImpl(this).delEpc(plantId,companyId).subscribe(new CommonSubscriber<BaseResponseBean>(this) {
                    @Override
                    protected void onRightReturn(BaseResponseBean bean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.companydetailactivity_3), -1);
                        isBinded = false;
                        isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        //解除loading
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm,ivProgress);
                    }

                    @Override
                    protected void onErrorReturn(int code) {
                        if(code==-1){
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                            return;
                        }
                        super.onErrorReturn(code);
                    }
                });
            }
        }else{
            if(companyType==Type.CompanyType.INSTALLER){
                // Binding an installer sends both the company id and the plant id.
                HttpApi.addAssociation(companyId,plantId, this, new AbsHttpResponseListener<BaseResponseBean>(this){
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        super.onSuccessResultCode(bean);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.companydetailactivity_4), -1);
                        isBinded = true;
                        isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        //解除loading
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm,ivProgress);
                    }

                    @Override
                    protected void onErrorResultCode(int code) {
                        if(code==-1){
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                            return;
                        }
                        super.onErrorResultCode(code);
                    }
                });
            }else if(companyType== Type.CompanyType.DISTRIBUTOR){
                // Binding a distributor goes through the service layer with the same success,
                // finish and -1 handling as the branches above.
                new PlantServiceImpl(this).addEpc(plantId,companyId).subscribe(new CommonSubscriber<BaseResponseBean>(this) {
                    @Override
                    protected void onRightReturn(BaseResponseBean bean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.companydetailactivity_4), -1);
                        isBinded = true;
                        isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        //解除loading
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm,ivProgress);
                    }

                    @Override
                    protected void onErrorReturn(int code) {
                        if(code==-1){
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                            return;
                        }
                        super.onErrorReturn(code);
                    }
                });
            }
        }

    }

    /**
     * For example, binding and then unbinding still leaves isModify true, so the caller gets
     * RESULT_OK with isBind false. With no successful change, the caller gets RESULT_CANCELED.
     */
    @Override
    public void onBackKey() {
        if(isModify){
            Intent i = new Intent();
            i.putExtra("companyId",companyId);
            i.putExtra("isBind",isBinded);
            setResult(RESULT_OK, i);
        }else{
            setResult(RESULT_CANCELED);
        }
        super.onBackKey();
    }
}
