/*
 * DialogFragment base that applies two cancel flags to its dialog and prevents a double show or
 * dismiss. onCreateView stores the dialog in the protected field, applies the flags, removes the
 * title and returns null, so subclasses call it first and then inflate their own view. Each flag
 * setter stores the value and also pushes it onto a dialog that already exists.
 */
package com.draradex.rrgf.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.orhanobut.logger.Logger;

public class BaseFragmentDialog extends DialogFragment {
	protected Dialog dialog;
	protected boolean canCancelonTouchOutSide = false;
	protected boolean canCancelByBackKey = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dialog = getDialog();
		dialog.setCanceledOnTouchOutside(false);
		setCancelable(canCancelByBackKey);
		dialog.setCanceledOnTouchOutside(canCancelonTouchOutSide);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return null;
	}

	public boolean isShowingDialog() {
		if (getDialog() == null)
			return false;
		return getDialog().isShowing();
	}

	/**
	 * Skips show when already visible; exceptions from show, such as a commit after state was
	 * saved, are logged instead of thrown.
	 */
	public void singletonShow(FragmentManager fragmentManager, String tag) {
		if (!isShowingDialog()) {
			try {
				show(fragmentManager, tag);
			} catch (Exception e) {
				Logger.d(e.toString());
			}
		}
	}

	public void singletonShow(FragmentManager fragmentManager) {
		singletonShow(fragmentManager, getClass().getCanonicalName());
	}

	/**
	 * Allowing state loss lets dismissal proceed even after the host has saved its state.
	 */
	public void singletonDismiss() {
		if (isShowingDialog())
			dismissAllowingStateLoss();
	}

	public boolean isCanCancelonTouchOutSide() {
		return canCancelonTouchOutSide;
	}

	public void setCanCancelonTouchOutSide(boolean canCancelonTouchOutSide) {
		this.canCancelonTouchOutSide = canCancelonTouchOutSide;
		if (getDialog() != null)
			getDialog().setCanceledOnTouchOutside(canCancelonTouchOutSide);
	}

	public boolean isCanCancelByBackKey() {
		return canCancelByBackKey;
	}

	public void setCanCancelByBackKey(boolean canCancelByBackKey) {
		this.canCancelByBackKey = canCancelByBackKey;
		if (getDialog() != null)
			getDialog().setCancelable(canCancelByBackKey);
	}
}
