/*
 * Shows location_progress_dialog in a fragment dialog whose window background is transparent.
 */
package com.draradex.rrgf.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovel.home.R;

public class LocationProgressDialog extends BaseFragmentDialog
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Must run first: it sets the dialog field read next and removes the title before content
		// is added.
		super.onCreateView(inflater, container, savedInstanceState);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = null;
		view = inflater.inflate(R.layout.location_progress_dialog, null);
		return view;

	}
}
