/*
 * Shows the privacy page in a WebView under a titled toolbar; the subclass PrivacyActivity_ binds
 * the views and calls afterView.
 */
package com.draradex.rrgf.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The privacy policy, the same page that the about screen links to.
 */
@EActivity(R.layout.webview_activity)
public class PrivacyActivity extends AbstractActivity {
    @ViewById
    SubToolbar toolbar;
    @ViewById
    WebView webView;

    @AfterViews
    void afterView() {
        toolbar.setMidText(getString(R.string.aboutactivity_3));
        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AboutActivity.PRIVACY_URL_EN);
    }
}
