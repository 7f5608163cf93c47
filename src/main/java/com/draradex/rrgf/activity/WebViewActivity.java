/*
 * Uses only two extras and two views, all of which WebViewActivity_ assigns before afterView runs;
 * the activity keeps no other state.
 */
package com.draradex.rrgf.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the page at "url" under the toolbar title "title"; links open in the same view.
 */
@EActivity(R.layout.webview_activity)
public class WebViewActivity extends AbstractActivity {
    @ViewById
    SubToolbar toolbar;
    @ViewById
    WebView webView;
    @Extra
    String url;
    @Extra
    String title;

    @AfterViews
    void afterView() {
        toolbar.setMidText(title);
        // A WebView with no client of its own hands clicked links to another app; a plain
        // WebViewClient keeps them inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
