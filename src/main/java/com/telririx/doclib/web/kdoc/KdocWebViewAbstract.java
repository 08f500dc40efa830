/*
 * Sets up a WebView for kdocs pages: it enables script, storage and cookies, exposes
 * JsKdocCallbackReceiver to the page under the name KDOC, and watches each navigation. Certain
 * kdocs and sign-in URLs are reported to the receiver by tag, allowed sign-in URLs load in place,
 * and other links without kdocs or wps text open KdocsPreviewActivity. Any other non-empty URL is
 * kept from loading here. After each page finishes, a wps_sid cookie is saved through SharedUtils,
 * and the isReady and isLoaded flags decide whether exec runs a script now, retries it or drops
 * it.
 */
package com.telririx.doclib.web.kdoc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.longtu.base.util.StringUtils;
import com.telririx.doclib.activity.KdocsPreviewActivity;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.web.WebViewBase;
import com.telririx.doclib.web.kdoc.callback.JsKdocCallbackReceiver;

import java.util.ArrayList;
import java.util.List;

public class KdocWebViewAbstract extends WebViewBase {
    /**
     * Serves both as KdocWebView's fallback page and as the readiness marker: isReady turns true
     * only when a navigated or finished URL equals this string, ignoring case.
     */
    protected final static String SETUP_HTML = "file:///android_asset/kdoc.html";
    /**
     * BACK fires only on an exact match with a /m/ address, while the report and meeting addresses
     * below are matched as prefixes.
     */
    private final static String http_kdocs_m = "http://www.kdocs.cn/m/";
    private final static String http_kdocs_meeting = "http://www.kdocs.cn/office/meeting";
    private final static String http_kdocs_report = "http://www.kdocs.cn/public/report";
    private final static String https_kdocs_m = "https://www.kdocs.cn/m/";
    private final static String https_kdocs_meeting = "https://www.kdocs.cn/office/meeting";
    private final static String https_kdocs_report = "https://www.kdocs.cn/public/report";
    /**
     * These two are searched for anywhere in the URL, not as a host, so any URL containing either
     * text avoids the preview screen.
     */
    private static final String wps_intercept = "wps.cn";
    private static final String kdocs_intercept = "kdocs.cn";
    private static final String JS_CALLBACK = "KDOC";
    /**
     * Static, so it is shared by every instance; each constructor appends its three entries again,
     * which only repeats prefixes already present.
     */
    private static final List<String> listNoIntercepts = new ArrayList<>();
    /**
     * Once true it is never reassigned in this class, so after the setup page loads, exec runs
     * scripts immediately for the rest of this view's life.
     */
    private boolean isReady = false;
    /**
     * True after any page finishes; with isReady still false, it tells exec that a page other than
     * the setup page loaded, so retrying stops.
     */
    private boolean isLoaded = false;

    public KdocWebViewAbstract(Context context) {
        this(context, null);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public KdocWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs after super so that getContext is available for reading the redirect URL from
        // SharedUtils.
        this.setNoIntercept();

        this.getSettings().setJavaScriptEnabled(true);
        this.addJavascriptInterface(JsKdocCallbackReceiver.create(), JS_CALLBACK);

        final String dir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        this.getSettings().setAppCachePath(dir);

        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setDomStorageEnabled(true);

        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.getSettings().setAllowFileAccess(true);
        }
        this.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        // From Nougat the request-object overloads are used, and below it the string ones; both
        // clients hold the same logic, so a change to one must be made to the other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.e("url", "" + request.getUrl().toString());
                    // Empty URLs fall to the default handling. Every other URL is checked against
                    // all four tags in turn, and the checks are not exclusive, so one URL may fire
                    // several callbacks.
                    if (!StringUtils.isEmpty(request.getUrl().toString())) {
                        if (!isReady) {
                            isReady = request.getUrl().toString().equalsIgnoreCase(SETUP_HTML);
                        }
                        // The URL is lowercased but the redirect prefix from SharedUtils is used
                        // as stored, so it matches only if that prefix has no capital letters.
                        if (request.getUrl().toString().toLowerCase().startsWith(SharedUtils.getWpsRedirectUrl(getContext()))) {
                            JsKdocCallbackReceiver.create().executeCallback("AUTH", request.getUrl().toString());
                        }
                        if (request.getUrl().toString().toLowerCase().equalsIgnoreCase(http_kdocs_m)
                                || request.getUrl().toString().toLowerCase().equalsIgnoreCase(https_kdocs_m)) {
                            JsKdocCallbackReceiver.create().executeCallback("BACK", request.getUrl().toString());
                        }
                        if (request.getUrl().toString().toLowerCase().startsWith(http_kdocs_report)
                                || request.getUrl().toString().toLowerCase().startsWith(https_kdocs_report)) {
                            JsKdocCallbackReceiver.create().executeCallback("REPORT", request.getUrl().toString());
                        }
                        if (request.getUrl().toString().toLowerCase().startsWith(http_kdocs_meeting)
                                || request.getUrl().toString().toLowerCase().startsWith(https_kdocs_meeting)) {
                            JsKdocCallbackReceiver.create().executeCallback("MEETING", request.getUrl().toString());
                        }
                        // An allowed prefix returns the default result, letting the view load the
                        // URL itself; this runs after the tag checks, so AUTH still fires for the
                        // redirect URL.
                        if (listNoIntercepts.size() > 0) {
                            for (int i = 0, len = listNoIntercepts.size(); i < len; i++) {
                                if (request.getUrl().toString().toLowerCase().startsWith(listNoIntercepts.get(i))) {
                                    return super.shouldOverrideUrlLoading(view, request);
                                }
                            }
                        }
                        // Links outside kdocs/wps open in a separate preview screen
                        if (request.getUrl().toString().indexOf(kdocs_intercept) <= -1 && request.getUrl().toString().indexOf(wps_intercept) <= -1) {
                            Intent intent = new Intent(getContext(), KdocsPreviewActivity.class);
                            intent.putExtra("url", request.getUrl().toString());
                            getContext().startActivity(intent);
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Passes resource requests to the default handling, so no resource is
                    // replaced.
                    return super.shouldInterceptRequest(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!isReady) {
                        isReady = url.equalsIgnoreCase(SETUP_HTML);
                    }
                    // Set for any page, whether or not it is the setup page; exec reads it
                    // together with isReady.
                    isLoaded = true;
                    // Cookies are read for the URL that just finished, so only a page whose
                    // cookies include wps_sid updates the stored value.
                    String cookie = CookieManager.getInstance().getCookie(url);
                    if (!StringUtils.isEmpty(cookie)) {
                        setWpsSid(cookie);
                    }
                }
            });
        } else {
            this.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("url", "" + url);
                    if (!StringUtils.isEmpty(url)) {
                        if (!isReady) {
                            isReady = url.equalsIgnoreCase(SETUP_HTML);
                        }
                        if (url.toLowerCase().startsWith(SharedUtils.getWpsRedirectUrl(getContext()))) {
                            JsKdocCallbackReceiver.create().executeCallback("AUTH", url);
                        }
                        if (url.toLowerCase().equalsIgnoreCase(http_kdocs_m) || url.toLowerCase().equalsIgnoreCase(https_kdocs_m)) {
                            JsKdocCallbackReceiver.create().executeCallback("BACK", url);
                        }
                        if (url.toLowerCase().startsWith(http_kdocs_report) || url.toLowerCase().startsWith(https_kdocs_report)) {
                            JsKdocCallbackReceiver.create().executeCallback("REPORT", url);
                        }
                        if (url.toLowerCase().startsWith(http_kdocs_meeting) || url.toLowerCase().startsWith(https_kdocs_meeting)) {
                            JsKdocCallbackReceiver.create().executeCallback("MEETING", url);
                        }
                        if (listNoIntercepts.size() > 0) {
                            for (int i = 0, len = listNoIntercepts.size(); i < len; i++) {
                                if (url.toLowerCase().startsWith(listNoIntercepts.get(i))) {
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                            }
                        }
                        // Links outside kdocs/wps open in a separate preview screen
                        if (url.indexOf(kdocs_intercept) <= -1 && url.indexOf(wps_intercept) <= -1) {
                            Intent intent = new Intent(getContext(), KdocsPreviewActivity.class);
                            intent.putExtra("url", url);
                            getContext().startActivity(intent);
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!isReady) {
                        isReady = url.equalsIgnoreCase(SETUP_HTML);
                    }
                    // As above, any finished page sets isLoaded, and its cookies are checked for
                    // wps_sid.
                    isLoaded = true;
                    String cookie = CookieManager.getInstance().getCookie(url);
                    if (!StringUtils.isEmpty(cookie)) {
                        setWpsSid(cookie);
                    }
                }
            });
        }

        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to the log under the tag console.
                Log.e("console", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the chooser is handled, so the receiver is
                // responsible for calling filePathCallback with the chosen files or null.
                JsKdocCallbackReceiver.create().onFileChooser(filePathCallback, fileChooserParams);
                return true;
            }

        });
    }

    // URLs that the web view is allowed to load itself
    private void setNoIntercept() {
        listNoIntercepts.add("https://openapi.wps.cn/view/person/authorize");
        listNoIntercepts.add("https://account.wps.cn/");
        // Whatever SharedUtils returns as the redirect URL is added and compared as a prefix
        // against the lowercased URL.
        listNoIntercepts.add(SharedUtils.getWpsRedirectUrl(getContext()));
    }

    // Stores the wps_sid value found in the page cookies
    private void setWpsSid(String cookie) {
        // Example: a=1; wps_sid=abc; b=2 splits into three pairs, the trimmed pair wps_sid=abc
        // matches, and abc is stored. The name test is a prefix test, so any pair whose name
        // starts with wps_sid matches, and a later match overwrites an earlier one.
        String[] cookies = cookie.split(";");
        for (int i = 0, len = cookies.length; i < len; i++) {
            if (!StringUtils.isEmpty(cookies[i]) && !StringUtils.isEmpty(cookies[i].trim())) {
                String cookiePair = cookies[i].trim();
                if (cookiePair.toLowerCase().startsWith("wps_sid")) {
                    // Without an equals sign, indexOf gives -1, so substring(0) keeps the whole
                    // pair, such as wps_sid itself.
                    String sid = cookiePair.substring(cookiePair.indexOf("=") + 1);
                    if (!StringUtils.isEmpty(sid)) {
                        SharedUtils.setWpsSid(getContext(), sid);
                    }
                }
            }
        }
    }

    // Retries every 100 ms until the setup page has loaded; once another page has loaded
    // instead, the command is dropped
    protected void exec(final String trigger) {
        // Example: called before any page finishes, both flags are false, so the call reposts
        // itself every 100 ms with no limit; when the setup page finishes, isReady is true and the
        // script runs. If another page finished first, isLoaded is true, no branch runs and the
        // script is lost without notice.
        Log.e("trigger", trigger);
        if (isReady) {
            execJavaScript(trigger);
        } else if (!isLoaded) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(trigger);
                }
            }, 100L);
        }
    }

    private void execJavaScript(final String script) {
        // The javascript: prefix is needed for the loadUrl path below KitKat; evaluateJavascript
        // gets the same text, and its result is ignored through the null callback.
        String scriptContent = "javascript:" + script;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(scriptContent, null);
        } else {
            this.loadUrl(scriptContent);
        }
    }

}
