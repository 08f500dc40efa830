/*
 * Fills the screen with a KdocWebView and registers with the shared JsKdocCallbackReceiver,
 * removing itself in onDestroy. When the page asks for a file, it keeps the WebView's callback and
 * opens FileSelectorActivity with the dot-prefixed accept types. onActivityResult then answers
 * that callback with the chosen file as a file Uri, or with null.
 */
package com.telririx.doclib.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.longtu.base.util.StringUtils;
import com.telririx.doclib.web.kdoc.KdocWebView;
import com.telririx.doclib.web.kdoc.callback.JsKdocCallbackReceiver;
import com.telririx.fileselectorlib.activity.FileSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts an imported document or a PPT (extra docId) in the kdoc control, and takes its callbacks
 * while it is open: BACK closes the screen, a file chooser picks through FileSelectorActivity.
 */
public class KdocsActivity extends BaseActivity implements JsKdocCallbackReceiver.OnKdocCallbackListener {

    /**
     * Request code that ties the selector's result back to the pending file chooser.
     */
    private static final int CHOOSEFILE = 30002;
    public KdocWebView kdocWebView;
    /**
     * The pending chooser callback; set in onFileChooser and cleared once answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    public void setContentView() {
        kdocWebView = new KdocWebView(this);
        setContentView(kdocWebView);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
        setDocTitle();
        JsKdocCallbackReceiver.create().setListener(this);
        kdocWebView.loadWebUrl(null, new HashMap<>());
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

    @Override
    protected void onDestroy() {
        JsKdocCallbackReceiver.create().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onKdocCallback(String type, String url) {
        if ("BACK".equals(type)) {
            // finish is run on the UI thread because the thread this callback arrives on is not
            // fixed here.
            runOnUiThread(this::finish);
        }
    }

    @Override
    public void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        ArrayList<String> fileTypes = new ArrayList<>();
        for (String type : fileChooserParams.getAcceptTypes()) {
            // Keeps only extension types such as .docx and drops MIME types; the list is passed
            // even when empty.
            if (type.startsWith(".")) {
                fileTypes.add(type);
            }
        }
        intent = new Intent(this, FileSelectorActivity.class);
        intent.putStringArrayListExtra("fileTypes", fileTypes);
        Jump(intent, CHOOSEFILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSEFILE && filePathCallback != null) {
            String filePath = resultCode == RESULT_OK && data != null ? data.getStringExtra("filePath") : null;
            // A cancel, missing data or an empty path all send null, which the WebView takes as no
            // file chosen.
            filePathCallback.onReceiveValue(StringUtils.isEmpty(filePath) ? null : new Uri[]{Uri.fromFile(new File(filePath))});
            // Cleared so a later result with this code cannot answer a callback that was already
            // used.
            filePathCallback = null;
        }
    }
}
