package com.telririx.doclib.web.kdoc.callback;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The one receiver of the kdoc control's callbacks (AUTH, BACK, REPORT, MEETING and the file
 * chooser), from its link rules and from its page as the KDOC interface. It hands each on to the
 * screen that registered; with none registered a callback is dropped and a chooser cancelled.
 */
public class JsKdocCallbackReceiver {

    public interface OnKdocCallbackListener {
        void onKdocCallback(String type, String url);

        void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private static JsKdocCallbackReceiver receiver;
    private OnKdocCallbackListener listener;

    private JsKdocCallbackReceiver() {
    }

    public static synchronized JsKdocCallbackReceiver create() {
        if (receiver == null) {
            receiver = new JsKdocCallbackReceiver();
        }
        return receiver;
    }

    public void setListener(OnKdocCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener if it is still the registered one.
     */
    public void removeListener(OnKdocCallbackListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @JavascriptInterface
    public void executeCallback(String type, String url) {
        if (listener != null) {
            listener.onKdocCallback(type, url);
        }
    }

    public void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (listener != null) {
            listener.onFileChooser(filePathCallback, fileChooserParams);
        } else {
            filePathCallback.onReceiveValue(null);
        }
    }
}
