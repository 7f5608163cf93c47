/*
 * Tells the user why configuration may have failed. Its only button closes the dialog and asks the
 * hosting configuring activity to start over.
 */
package com.draradex.configlib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draradex.configlib.R;
import com.draradex.configlib.baseactivity.BaseConfigingActivity;
import com.draradex.rrgf.dialog.BaseFragmentDialog;

/**
 * Why a configuration may have failed, with a button to start over.
 */
public class ConfigFailedTipDialog extends BaseFragmentDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.configlib_tip_dialog, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.configlib_config_failed_title);
        ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.configlib_config_failed_tips);
        Button btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        btnConfirm.setText(R.string.configlib_config_failed_retry);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the retry starts. The host must be a
                // BaseConfigingActivity, or the cast throws ClassCastException.
                singletonDismiss();
                ((BaseConfigingActivity) getActivity()).retryConfig();
            }
        });
        return view;
    }
}
