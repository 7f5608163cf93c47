/*
 * Shows a tip with a title in a given colour, a text whose links can be followed, and a button
 * that closes it. Title, colour and text are saved in onSaveInstanceState and restored in
 * onCreateView, so the dialog survives being recreated.
 */
package com.draradex.configlib.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.configlib.R;
import com.draradex.rrgf.dialog.BaseFragmentDialog;

/**
 * A tip with a coloured title, a text and a button that closes it.
 */
public class NormalTipDialog extends BaseFragmentDialog {

    private CharSequence title;
    private int titleColorRes;
    private CharSequence content;

    /**
     * The framework recreates the dialog with this constructor; the fields then come only from the
     * saved state.
     */
    public NormalTipDialog() {
    }

    /**
     * titleColorRes must be a colour resource id, because onCreateView passes it to
     * ContextCompat.getColor.
     */
    public NormalTipDialog(CharSequence title, int titleColorRes, CharSequence content) {
        this.title = title;
        this.titleColorRes = titleColorRes;
        this.content = content;
        canCancelonTouchOutSide = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On recreation, the saved values replace the still-empty fields set by the no-argument
        // constructor.
        if (savedInstanceState != null) {
            title = savedInstanceState.getCharSequence("title");
            titleColorRes = savedInstanceState.getInt("titleColorRes");
            content = savedInstanceState.getCharSequence("content");
        }
        View view = inflater.inflate(R.layout.configlib_tip_dialog, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setTextColor(ContextCompat.getColor(inflater.getContext(), titleColorRes));
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setText(content);
        // LinkMovementMethod makes link spans in the content clickable rather than plain text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singletonDismiss();
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onCreateView.
        outState.putCharSequence("title", title);
        outState.putInt("titleColorRes", titleColorRes);
        outState.putCharSequence("content", content);
    }
}
