package com.telririx.doclib.activity;

import android.webkit.WebView;

/**
 * Shows a link from a kdocs page (extra url) in a plain web view.
 */
public class KdocsPreviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void setContentView() {
        webView = new WebView(this);
        setContentView(webView);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void ResumeDatas() {
    }

    @Override
    public void setListener() {
    }
}
