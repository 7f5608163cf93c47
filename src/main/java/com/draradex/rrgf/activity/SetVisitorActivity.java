/*
 * Settings screen for a visitor: it shows the image disk-cache size and opens common-settings,
 * about and debug screens. The size is read on a background thread and displayed on the UI thread,
 * and clearing the cache after a confirming dialog reads it again.
 */
package com.draradex.rrgf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

public class SetVisitorActivity extends AbstractActivity {
	@ViewById
	LinearLayout lyDebug;
	@ViewById
	TextView mTvDiskCache;

	@AfterViews
	void afterview() {
		ActivityManager.getStackManager().pushActivity(mPActivity);
		getDiskCacheSize();
	}

	@Background
	void getDiskCacheSize() {
		showDiskSize(LoadImageUtil.getDiskCacheSize());
	}

	@UiThread
	void showDiskSize(String size) {
		mTvDiskCache.setText(size);
	}

	@Click(R.id.ll_1)
	void onCommonSet() {
		AppUtil.startActivity_(this, CommonSetActivity_.class);
	}

	@Click(R.id.ll_2)
	void onAbout() {
		AppUtil.startActivity_(this, AboutActivity_.class);
	}

	@Click(R.id.ll_3)
	void onDebug() {
		AppUtil.startActivity_(mPActivity, DebugActivity.class);
	}

	@Click(R.id.ll_4)
	void clearDiskCache() {
		new AlertDialog.Builder(this)
				.setMessage(mAppContext.getString(R.string.setvisitoractivity_1))
				.setPositiveButton(mAppContext.getString(R.string.setvisitoractivity_2), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Re-reads the size right after clearing so the label matches the emptied
						// cache; the negative button only dismisses the dialog.
						LoadImageUtil.clearDiskCache();
						getDiskCacheSize();
					}
				})
				.setNegativeButton(mAppContext.getString(R.string.setvisitoractivity_3), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				}).show();

	}
}
