/*
 * Adds Kdoc page commands and a page loader to KdocWebViewAbstract. loadKdocUrl and saveKdoc go
 * through exec, so they wait for the setup page, while loadWebUrl loads directly.
 */
package com.telririx.doclib.web.kdoc;

import android.content.Context;
import android.util.AttributeSet;

import com.longtu.base.util.StringUtils;
import com.telririx.doclib.utils.HtmlUtils;
import com.telririx.doclib.web.kdoc.callback.OnKdocSettingListener;

import java.util.Map;

public class KdocWebView extends KdocWebViewAbstract implements OnKdocSettingListener {

    public KdocWebView(Context context) {
        super(context);
    }

    public KdocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void loadKdocUrl(String url) {
        // url goes through HtmlUtils.changeStr before quoting, so loading is left to the page
        // script's Kdoc.loadUrl.
        exec("Kdoc.loadUrl('" + HtmlUtils.changeStr(url) + "')");
    }

    @Override
    public void saveKdoc() {
        exec("Kdoc.save()");
    }

    /**
     * A null or empty url falls back to the bundled setup page, whose load lets queued exec
     * commands run; the same headers are sent either way.
     */
    public void loadWebUrl(String url, Map<String, String> headers) {
        if (!StringUtils.isEmpty(url)) {
            this.loadUrl(url, headers);
        } else {
            this.loadUrl(SETUP_HTML, headers);
        }
    }
}
