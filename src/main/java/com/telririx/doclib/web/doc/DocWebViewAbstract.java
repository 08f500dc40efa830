/*
 * The constructor turns on JavaScript and DOM storage, registers this object as the RICH bridge
 * and loads the setup page. The WebViewClient sets isReady once that exact URL finishes loading.
 * exec runs a script right away when the page is ready; otherwise it reposts itself on the view
 * until it is. The page's results arrive through onHtml, which forwards each one to the listener
 * given to setOnHtmlListener, if there is one.
 */
package com.telririx.doclib.web.doc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telririx.doclib.web.WebViewBase;

/**
 * The rich editor control: loads its page from the assets and holds each command until that page
 * has loaded. The page hands HTML back through the RICH interface (getHtml, export).
 */
public class DocWebViewAbstract extends WebViewBase {
    protected final static String SETUP_HTML = "file:///android_asset/richeditor.html";
    private static final String JS_CALLBACK = "RICH";
    private boolean isReady = false;
    private OnHtmlListener onHtmlListener;

    public interface OnHtmlListener {
        void onHtml(String callback, String html);
    }

    public DocWebViewAbstract(Context context) {
        this(context, null);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public DocWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
        this.addJavascriptInterface(this, JS_CALLBACK);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isReady) {
                    // Only the setup URL, compared without case, sets the flag. The outer check
                    // keeps it true after any later navigation.
                    isReady = SETUP_HTML.equalsIgnoreCase(url);
                }
            }
        });
        this.loadUrl(SETUP_HTML);
    }

    public void setOnHtmlListener(OnHtmlListener onHtmlListener) {
        this.onHtmlListener = onHtmlListener;
    }

    @JavascriptInterface
    public void onHtml(String callback, String html) {
        // Methods marked @JavascriptInterface run on a WebView background thread, so the listener
        // is called off the UI thread.
        if (onHtmlListener != null) {
            onHtmlListener.onHtml(callback, html);
        }
    }

    // Retries every 100 ms until the setup page has loaded
    protected void exec(final String trigger) {
        if (isReady) {
            // The null callback discards the script's return value; results come back through RICH
            // instead.
            this.evaluateJavascript(trigger, null);
        } else {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(trigger);
                }
            }, 100L);
        }
    }
}
