/*
 * Subclasses WebView with only the two constructors, so it can be created in code or inflated from
 * layout XML.
 */
package com.telririx.doclib.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Base of the app's web controls.
 */
public class WebViewBase extends WebView {

    public WebViewBase(Context context) {
        super(context);
    }

    public WebViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
