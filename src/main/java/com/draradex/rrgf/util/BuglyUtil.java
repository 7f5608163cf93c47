/*
 * Replaces the toast, notification, network-prompt and upgrade-dialog texts of the Bugly Beta
 * upgrade module with strings from the app's own resources. The values go into static fields of
 * Beta, so the change applies to the whole process until those fields are assigned again.
 */
package com.draradex.rrgf.util;

import android.content.Context;

import com.dorvovel.home.R;
import com.tencent.bugly.beta.Beta;

public class BuglyUtil {
	/**
	 * Each text is read from the given context at call time, so it follows that context's locale,
	 * and a later language change needs another call.
	 */
	public static void resetUpdateString(Context context) {
		Beta.strToastYourAreTheLatestVersion = context
				.getString(R.string.bugly_1);
		Beta.strToastCheckUpgradeError = context.getString(R.string.bugly_2);
		Beta.strToastCheckingUpgrade = context.getString(R.string.bugly_3);
		// Texts for the download-progress and download-result notifications.
		Beta.strNotificationDownloading = context.getString(R.string.bugly_4);
		Beta.strNotificationClickToView = context.getString(R.string.bugly_5);
		Beta.strNotificationClickToInstall = context
				.getString(R.string.bugly_6);
		Beta.strNotificationClickToRetry = context.getString(R.string.bugly_7);
		Beta.strNotificationDownloadSucc = context.getString(R.string.bugly_8);
		Beta.strNotificationDownloadError = context.getString(R.string.bugly_9);
		Beta.strNotificationHaveNewVersion = context
				.getString(R.string.bugly_10);
		// Texts for the network prompt and its confirm and cancel buttons.
		Beta.strNetworkTipsMessage = context.getString(R.string.bugly_11);
		Beta.strNetworkTipsTitle = context.getString(R.string.bugly_12);
		Beta.strNetworkTipsConfirmBtn = context.getString(R.string.bugly_13);
		Beta.strNetworkTipsCancelBtn = context.getString(R.string.bugly_14);
		// Labels and buttons of the upgrade dialog.
		Beta.strUpgradeDialogVersionLabel = context
				.getString(R.string.bugly_15);
		Beta.strUpgradeDialogFileSizeLabel = context
				.getString(R.string.bugly_16);
		Beta.strUpgradeDialogUpdateTimeLabel = context
				.getString(R.string.bugly_17);
		Beta.strUpgradeDialogFeatureLabel = context
				.getString(R.string.bugly_18);
		Beta.strUpgradeDialogUpgradeBtn = context.getString(R.string.bugly_19);
		Beta.strUpgradeDialogInstallBtn = context.getString(R.string.bugly_20);
		Beta.strUpgradeDialogRetryBtn = context.getString(R.string.bugly_21);
		Beta.strUpgradeDialogContinueBtn = context.getString(R.string.bugly_22);
		Beta.strUpgradeDialogCancelBtn = context.getString(R.string.bugly_23);
	}
}
