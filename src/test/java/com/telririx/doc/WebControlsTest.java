/*
 * Starts the editor and kdoc screens on stored documents and drives their web views through
 * Robolectric shadows. A command issued before the setup page finishes is held, then evaluated
 * with quotes and backslashes escaped. URL overrides raise callbacks, finish the screen or open a
 * preview. A session cookie is saved, and file chooser requests go to the file selector. Checks
 * read the shadow's last loaded URL and last evaluated script.
 */
package com.telririx.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telririx.doclib.activity.DocEditorActivity;
import com.telririx.doclib.activity.KdocsActivity;
import com.telririx.doclib.activity.KdocsPreviewActivity;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.web.doc.DocWebView;
import com.telririx.doclib.web.kdoc.KdocWebView;
import com.telririx.doclib.web.kdoc.callback.JsKdocCallbackReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rich editor control in DocEditorActivity and the kdoc control in KdocsActivity. */
public class WebControlsTest extends ServerTestBase {

    private static final String EDITOR_PAGE = "file:///android_asset/richeditor.html";
    private static final String KDOC_PAGE = "file:///android_asset/kdoc.html";

    /**
     * Only the URL varies: every request claims the main frame, no redirect, a user gesture, the
     * GET method and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    /**
     * Creates a document and opens KdocsActivity on its id. The screen takes its title from that
     * document, as the first kdoc test checks.
     */
    private KdocsActivity openKdocs() {
        long docId = DaoManager.getInstance(app).createDoc("周报", 1, 6);
        return start(KdocsActivity.class, new Intent(app, KdocsActivity.class).putExtra("docId", docId));
    }

    @Test
    public void editorCommandsWaitForThePageThenReachItSafely() {
        long docId = DaoManager.getInstance(app).createDoc("草稿", 1, 3);
        DocEditorActivity activity = start(DocEditorActivity.class, new Intent(app, DocEditorActivity.class).putExtra("docId", docId));
        assertEquals("草稿", activity.getTitle().toString());
        DocWebView web = activity.docWebView;
        assertEquals(EDITOR_PAGE, shadowOf(web).getLastLoadedUrl());

        // Both commands come before onPageFinished, so nothing is evaluated yet, even after 300 ms
        // of idling.
        web.setBold();
        web.insertText("it's a \\ test\n", 1);
        idleFor(300);
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        // Finishing the setup page releases the held commands. After 100 ms only the later
        // insertText is readable, because the shadow keeps just the latest script.
        shadowOf(web).getWebViewClient().onPageFinished(web, EDITOR_PAGE);
        idleFor(100);
        // Quote and backslash gain a backslash, the newline becomes backslash-n, and the number
        // argument passes through unquoted.
        assertEquals("RICHEditor.insertText('it\\'s a \\\\ test\\n',1);", shadowOf(web).getLastEvaluatedJavascript());
        // Once the page is loaded, a command is evaluated at once, with no idling.
        web.setHTML("<p class='a'>x</p>");
        assertEquals("RICHEditor.setHTML('<p class=\\'a\\'>x</p>');", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void kdocLoadsItsPageThenLoadsAndSavesThroughKdoc() {
        KdocsActivity activity = openKdocs();
        assertEquals("周报", activity.getTitle().toString());
        KdocWebView web = activity.kdocWebView;
        assertEquals(KDOC_PAGE, shadowOf(web).getLastLoadedUrl());

        // The single quote in the URL shows the same escaping applies to kdoc commands.
        web.loadKdocUrl("https://www.kdocs.cn/l/abc?name=it's");
        idleFor(300);
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebViewClient().onPageFinished(web, KDOC_PAGE);
        idleFor(100);
        // Kdoc commands carry a javascript: prefix, unlike editor commands.
        assertEquals("javascript:Kdoc.loadUrl('https://www.kdocs.cn/l/abc?name=it\\'s')", shadowOf(web).getLastEvaluatedJavascript());
        web.saveKdoc();
        assertEquals("javascript:Kdoc.save()", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aCommandIsDroppedOnceAnotherPageThanTheSetupPageHasLoaded() {
        KdocWebView web = openKdocs().kdocWebView;
        // An outside page replaces the setup page. A save after that is neither evaluated nor left
        // scheduled, as the zero next-task time below shows.
        web.loadWebUrl("https://www.kdocs.cn/l/abc", new HashMap<>());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.kdocs.cn/l/abc");
        web.saveKdoc();
        idleFor(300);
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void linkRulesRaiseCallbacksAndOpenOutsideLinksInPreview() {
        KdocsActivity activity = openKdocs();
        KdocWebView web = activity.kdocWebView;
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The mobile home link is consumed and finishes the screen.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://www.kdocs.cn/m/")));
        assertTrue(activity.isFinishing());

        List<String> callbacks = new ArrayList<>();
        // Records callback types in the order the overrides below raise them.
        JsKdocCallbackReceiver.create().setListener(new JsKdocCallbackReceiver.OnKdocCallbackListener() {
            public void onKdocCallback(String type, String url) {
                callbacks.add(type);
            }

            public void onFileChooser(android.webkit.ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
            }
        });
        // The redirect URL from SharedUtils is left to the web view yet raises AUTH. The report
        // and meeting links are consumed and raise their own types, the meeting link over plain
        // http.
        assertFalse(client.shouldOverrideUrlLoading(web, request(SharedUtils.getWpsRedirectUrl(app) + "?code=1")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://www.kdocs.cn/public/report?id=2")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://www.kdocs.cn/office/meeting/3")));
        assertEquals(List.of("AUTH", "REPORT", "MEETING"), callbacks);

        // The account login page is left to the web view, and a kdoc document link is consumed
        // without starting anything. An outside host is consumed and opened in the preview screen
        // with its URL.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://account.wps.cn/login")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://www.kdocs.cn/l/abc")));
        assertNull(nextStarted());
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://example.org/help")));
        Intent preview = nextStarted();
        assertEquals(KdocsPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("https://example.org/help", preview.getStringExtra("url"));
        // The preview screen loads that URL in the web view it sets as content.
        KdocsPreviewActivity previewActivity = start(KdocsPreviewActivity.class, preview);
        assertEquals("https://example.org/help", shadowOf((WebView) content(previewActivity)).getLastLoadedUrl());
    }

    @Test
    public void theWpsSidCookieIsStoredAndAChooserWithNoScreenIsCancelled() {
        KdocsActivity activity = openKdocs();
        KdocWebView web = activity.kdocWebView;
        // Two cookies on one host; after a page finishes there, only the wps_sid value is saved.
        CookieManager.getInstance().setCookie("https://www.kdocs.cn/", "lang=zh");
        CookieManager.getInstance().setCookie("https://www.kdocs.cn/", "wps_sid=abc123");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.kdocs.cn/");
        assertEquals("abc123", SharedUtils.getWpsSid(app));

        // With the activity's listener removed there is no screen to pick a file, so the chooser
        // hands back null.
        JsKdocCallbackReceiver.create().removeListener(activity);
        // Starts as a non-null empty array, so the null below proves the callback ran.
        Uri[][] chosen = {new Uri[0]};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        assertArrayEquals(null, chosen[0]);
    }

    @Test
    public void aChooserGoesToTheFileSelectorOfTheOpenScreen() throws Exception {
        KdocsActivity activity = openKdocs();
        KdocWebView web = activity.kdocWebView;
        // Starts null and is filled by the callback once a result arrives.
        Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                // Of these accept types, only the extension entry reaches the selector, as
                // fileTypes shows below.
                return new String[]{".docx", "image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(List.of(".docx"), forResult.intent.getStringArrayListExtra("fileTypes"));
        // A filePath result reaches the page as a single file URI built from that path.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", "/sdcard/a.docx"));
        assertArrayEquals(new Uri[]{Uri.parse("file:///sdcard/a.docx")}, chosen[0]);
    }
}
