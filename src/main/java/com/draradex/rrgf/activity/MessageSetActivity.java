/*
 * Opens the message settings screens: onStationsYunwei starts MessageSetRunStationsActivity_ and
 * onStationsNotify starts MessageSetNotifyActivity_, each with no extras.
 */
package com.draradex.rrgf.activity;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;

public class MessageSetActivity extends AbstractActivity {

	@Override
	protected void onResume() {
		super.onResume();
	}

	void onStationsYunwei() {
		AppUtil.startActivity_(this, MessageSetRunStationsActivity_.class, null);
	}

	void onStationsNotify() {
		AppUtil.startActivity_(this, MessageSetNotifyActivity_.class, null);
	}

}
