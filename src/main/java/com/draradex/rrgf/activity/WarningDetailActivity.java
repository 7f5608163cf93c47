/*
 * Once the views are bound, fetches one event by plantId and eventId and fills five text views
 * from the reply. The toolbar's right click opens a confirmation dialog. Confirming sends a delete
 * for eventId, and the screen closes only once that request reports success. Cancel just dismisses
 * the dialog.
 */
package com.draradex.rrgf.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetEventDetailRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * One warning: its plant, device, time, message and advice, from the message box or a plant's
 * warning list; the toolbar's right button deletes it.
 */
@EActivity(R.layout.warning_detail_activity)
public class WarningDetailActivity extends AbstractActivity {

    /**
     * Where the screen was opened from. WarningsActivity passes WARNING_LIST.
     */
    public enum FromObject {
        MESSAGE_BOX, WARNING_LIST
    }

    @ViewById
    SubToolbar toolbar;
    @ViewById
    TextView tvPlant;
    @ViewById
    TextView tvDevice;
    @ViewById
    TextView tvTime;
    @ViewById
    TextView tvMessage;
    @ViewById
    TextView tvAdvice;
    @Extra
    FromObject fromObject;
    @Extra
    long plantId;
    /**
     * The ids default to 0 when their extras are absent, and the detail request is still sent with
     * those zeros.
     */
    @Extra
    long eventId;

    @AfterViews
    void afterView() {
        HttpApi.getEventDetail(plantId, eventId, null, new AbsHttpResponseListener<GetEventDetailRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetEventDetailRetBean bean) {
                // The base handler runs first. Each view is then filled straight from the bean,
                // and a null value shows as empty text.
                super.onSuccessResultCode(bean);
                tvPlant.setText(bean.getPlant_name());
                tvDevice.setText(bean.getDevice_sn());
                tvTime.setText(bean.getCreate_time());
                tvMessage.setText(bean.getMessage());
                tvAdvice.setText(bean.getAdvice());
            }
        });
    }

    @Override
    public void onRightClick() {
        // Deletion is never immediate; it only starts from the positive button of this dialog.
        new CustomAlertDialog.Builder(this).setTitle(getString(R.string.warningdetailactivity_1))
                .setPositiveButton(getString(R.string.warningdetailactivity_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete carries only eventId; plantId is not sent.
                        HttpApi.deleteEvent(eventId, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                            @Override
                            protected void onSuccessResultCode(BaseResponseBean bean) {
                                super.onSuccessResultCode(bean);
                                // Runs only on a success result code, so on any other outcome the
                                // screen stays open with the warning still shown.
                                AppUtil.finish_(WarningDetailActivity.this);
                            }
                        });
                    }
                })
                .setNegativeButton(getString(R.string.customalertdialog_4), null).create().show();
    }
}
