/*
 * Drives the new-Word and new-PPT screens against the test server: blank documents, the template
 * list rows, the sign-in and VIP gates on import, and importing or overwriting a picked file.
 * Helpers start screens, wait for templates and lay them out so rows have view holders. They also
 * run the file selector round trip, so the screen gets the picked path as an activity result.
 * Tests check the started intent, the document row read back through DaoManager, files under the
 * user's folder, and the records counted by the server. The last two tests call KeyUtils and
 * DaoManager directly, without a screen.
 */
package com.telririx.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telririx.doc.activity.LoginActivity;
import com.telririx.doc.activity.NewPptxActivity;
import com.telririx.doc.activity.NewWordActivity;
import com.telririx.doc.activity.SearchTempActivity;
import com.telririx.doc.activity.SearchTempListsActivity;
import com.telririx.doc.activity.TempDetailsActivity;
import com.telririx.doc.activity.VipRechargeActivity;
import com.telririx.doclib.activity.BaseApplication;
import com.telririx.doclib.activity.DocEditorActivity;
import com.telririx.doclib.activity.KdocsActivity;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.dao.Docs;
import com.telririx.doclib.event.DocEventMsg;
import com.telririx.doclib.utils.KeyUtils;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;
import com.telririx.fileselectorlib.activity.FileSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** New Word and new PPT: templates, blank documents, import and overwrite. */
public class NewDocTest extends ServerTestBase {

    /**
     * Collects every DocEventMsg posted on the default EventBus while registered. A test registers
     * it before starting the screen and unregisters it in finally, so no later test posts into it.
     */
    public static class Events {
        final List<DocEventMsg> received = new ArrayList<>();

        @Subscribe
        public void onEvent(DocEventMsg msg) {
            received.add(msg);
        }
    }

    /**
     * DaoManager instance for the test application, fetched again on each call instead of being
     * kept in a field.
     */
    private DaoManager dao() {
        return DaoManager.getInstance(app);
    }

    /**
     * The record reaches the server over the network, so it is polled instead of checked at once.
     * A second record of the same type would never satisfy the equality, so that case times out
     * instead of passing.
     */
    private void awaitRecord(String type) throws InterruptedException {
        await(() -> server.getRecordCount(type) == 1);
    }

    /**
     * The adapter appears only once the template request answers. The relayout then binds the
     * visible rows; without it, findViewHolderForAdapterPosition finds no holder and row or tap
     * would throw.
     */
    private RecyclerView awaitTemplates(Activity activity) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.recyclerDocs);
        await(() -> recycler.getAdapter() != null);
        relayout(recycler);
        return recycler;
    }

    /**
     * Assumes the row's item view is itself a TextView and lies inside the 320 x 470 area laid out
     * by relayout. A row outside it may have no holder.
     */
    private static String row(RecyclerView recycler, int position) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static void tap(RecyclerView recycler, int position) {
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks file through the file selector the import menu opens, and hands it back to the screen. */
    private void importFile(Activity activity, File file, String... fileTypes) throws Exception {
        // Order: open import, check the selector intent and its file types, drop that intent from
        // the app's started queue, add a decoy text file, start the selector, click its single
        // row, and hand its result back.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_import));
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FileSelectorActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(Arrays.asList(fileTypes), forResult.intent.getStringArrayListExtra("fileTypes"));
        // A start for result also lands in the application's started queue. Taking it here leaves
        // the next nextStarted() for the screen the import opens.
        assertEquals(forResult.intent, nextStarted());
        // A file of another type beside the picked one: the count of one below shows the fileTypes
        // filter drops it.
        Files.writeString(new File(file.getParentFile(), "notes.txt").toPath(), "not a document");
        FileSelectorActivity selector = start(FileSelectorActivity.class, forResult.intent);
        ListView list = (ListView) content(selector);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Delivers the result code and intent the selector set on the click, as onActivityResult
        // would receive them.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /**
     * Writes text into the Download folder of external storage, creating the folder first. An
     * existing file of that name is overwritten.
     */
    private static File picked(String name, String text) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        File file = new File(folder, name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    /**
     * Path under the app folder for the current DaoManager.userId. An empty name gives the user
     * folder itself, which the overwrite test creates this way.
     */
    private static File userFile(String name) {
        return new File(BaseApplication.AppPath + "/user_" + DaoManager.userId + "/" + name);
    }

    /**
     * Sets the VIP flag only on the in-memory user bean that signIn() has just filled, with no
     * server call.
     */
    private void signInAsVip() throws InterruptedException {
        signIn();
        UserContants.userBean.setVip(1);
    }

    @Test
    public void blankWordMakesARecordAndOpensTheEditor() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // With cloud off, the screen makes a blank document at once and finishes instead of
            // listing templates.
            SharedUtils.setCloud(app, 0);
            // Folder 1 passed here must reach the stored document.
            NewWordActivity activity = start(NewWordActivity.class, new Intent(app, NewWordActivity.class).putExtra("folderId", 1L));
            assertTrue(activity.isFinishing());
            Intent intent = nextStarted();
            assertEquals(DocEditorActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(0, intent.getIntExtra("type", -1));
            // The new document's id comes back only through the editor intent. It is then used
            // both to read the row and to match the posted event.
            long docId = intent.getLongExtra("docId", 0);
            Docs doc = dao().getDoc(docId);
            assertEquals(3, doc.getType());
            assertEquals(1L, doc.getFolderId());
            // The first event must carry the type this creation posts and name the same document.
            assertEquals(8002, events.received.get(0).getType());
            assertEquals(docId, events.received.get(0).getDocId());
            awaitRecord("docx_create");
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theStartGateListsTemplatesOnlyForCloudAndACurrentVersion() throws Exception {
        // A stored version of 100 makes the screen finish at once. At 110 with cloud on, it stays
        // open and loads templates. The setters persist, so their order here decides which case
        // each start sees.
        SharedUtils.setVersion(app, 100);
        assertTrue(start(NewWordActivity.class).isFinishing());
        SharedUtils.setVersion(app, 110);
        SharedUtils.setCloud(app, 1);
        NewWordActivity activity = start(NewWordActivity.class);
        assertFalse(activity.isFinishing());
        awaitTemplates(activity);
    }

    @Test
    public void templateListRowsOpenTheirScreens() throws Exception {
        NewWordActivity activity = start(NewWordActivity.class);
        RecyclerView recycler = awaitTemplates(activity);
        // Row positions tapped below depend on this count and on the order of the server's
        // template data.
        assertEquals(8, recycler.getAdapter().getItemCount());
        assertEquals("开通VIP，导入文档", row(recycler, 2));
        assertEquals("工作周报", row(recycler, 6));

        tap(recycler, 0);
        Intent search = nextStarted();
        assertEquals(SearchTempActivity.class.getName(), search.getComponent().getClassName());
        // Row 0 opens search for category 2, and row 4 passes its name joined with a vertical bar.
        assertEquals(2, search.getIntExtra("categoryId", 0));
        tap(recycler, 4);
        assertEquals("Word|模板", nextStarted().getStringExtra("name"));
        tap(recycler, 6);
        Intent details = nextStarted();
        assertEquals(TempDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(102, details.getIntExtra("id", 0));
        // Row 3 starts nothing; nextStarted() returns null when the queue is empty.
        tap(recycler, 3);
        assertNull(nextStarted());
        // Still signed out, so the VIP import row sends the user to sign-in.
        tap(recycler, 2);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Request count before the refresh. Idling 500 ms lets any delayed refresh task run, and
        // the wait then needs exactly one more request.
        int requests = server.getRequestCount("/v1/template/select/lists");
        activity.onRefresh();
        idleFor(500);
        await(() -> server.getRequestCount("/v1/template/select/lists") == requests + 1);

        // Tapped last because the blank row opens the editor and finishes the screen.
        tap(recycler, 1);
        assertEquals(DocEditorActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Gate order: signed out, both import and go-VIP open sign-in. Signed in without VIP, go-VIP
     * opens recharge, and import shows a dialog whose positive button also opens recharge.
     */
    @Test
    public void importAndGoVipNeedSignInThenVip() throws Exception {
        NewWordActivity activity = start(NewWordActivity.class);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_import));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.btnGoVip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        activity.findViewById(R.id.btnGoVip).performClick();
        assertEquals(VipRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_import));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("此功能VIP用户独享", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent recharge = nextStarted();
        assertEquals(VipRechargeActivity.class.getName(), recharge.getComponent().getClassName());

        // The recharge screen shows its unpaid text and leaves the VIP flag at 0.
        VipRechargeActivity vip = start(VipRechargeActivity.class, recharge);
        assertEquals(app.getString(R.string.vip_unpaid), ((TextView) content(vip)).getText().toString());
        assertEquals(0, UserContants.userBean.getVip());
    }

    @Test
    public void importMovesThePickedWordFileIntoTheUserFolder() throws Exception {
        signInAsVip();
        NewWordActivity activity = start(NewWordActivity.class);
        // The dot inside the name shows that only the last extension is stripped for the title.
        File source = picked("report.v2.docx", "imported");
        // Word import offers these two file types to the selector, in this order.
        importFile(activity, source, ".docx", ".doc");

        Intent intent = nextStarted();
        assertEquals(KdocsActivity.class.getName(), intent.getComponent().getClassName());
        Docs doc = dao().getDoc(intent.getLongExtra("docId", 0));
        assertEquals("report.v2", doc.getTitle());
        assertEquals(4, doc.getType());
        assertEquals("imported", Files.readString(userFile("report.v2.docx").toPath()));
        // Import moves rather than copies: the source is gone once its text sits in the user
        // folder.
        assertFalse(source.exists());
        awaitRecord("docx_import");
    }

    @Test
    public void overwriteConfirmedBringsTheRecordBackAndReplacesItsFile() throws Exception {
        signInAsVip();
        // An existing document with the same title, set to status 1, plus a file holding old text,
        // so the import finds a match by title.
        long docId = dao().createDoc("report", 2, 3);
        dao().updateDocStatus(docId, 1);
        // Creates the user folder, because the old file is written before any screen has made it.
        userFile("").mkdirs();
        Files.writeString(userFile("report.docx").toPath(), "old");
        NewWordActivity activity = start(NewWordActivity.class);
        File source = picked("report.docx", "new");
        importFile(activity, source, ".docx", ".doc");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // This message names no folder, while the message in the cancel test names the folder the
        // existing document sits in.
        assertEquals("Word已存在，是否覆盖？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted();
        assertEquals(KdocsActivity.class.getName(), intent.getComponent().getClassName());
        // Overwrite reopens the existing id with this type extra instead of making a new document.
        // The row ends in folder 1 with status 0 and the import type, and the file holds the new
        // text.
        assertEquals(30001, intent.getIntExtra("type", 0));
        assertEquals(docId, intent.getLongExtra("docId", 0));
        Docs doc = dao().getDoc(docId);
        assertEquals(1L, doc.getFolderId());
        assertEquals(0, doc.getStatus());
        assertEquals(4, doc.getType());
        assertEquals("new", Files.readString(userFile("report.docx").toPath()));
        assertFalse(source.exists());
    }

    @Test
    public void overwriteCancelledDropsThePickedFileAndNamesAnotherFolder() throws Exception {
        signInAsVip();
        long docId = dao().createDoc("report", 1, 4);
        // The screen is opened on folder 2, while the existing document is in folder 1.
        NewWordActivity activity = start(NewWordActivity.class, new Intent(app, NewWordActivity.class).putExtra("folderId", 2L));
        File source = picked("report.docx", "new");
        importFile(activity, source, ".docx", ".doc");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Word已存在“默认文件夹”文件下，是否覆盖？", shadowOf(dialog).getMessage().toString());
        // Cancel still deletes the picked file, starts nothing, and leaves the existing row in
        // folder 1.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(source.exists());
        assertNull(nextStarted());
        assertEquals(1L, dao().getDoc(docId).getFolderId());
    }

    @Test
    public void blankPptNeedsSignInAndOpensKdocs() throws Exception {
        NewPptxActivity activity = start(NewPptxActivity.class);
        RecyclerView recycler = awaitTemplates(activity);
        // Seven rows for PPT, against eight for Word.
        assertEquals(7, recycler.getAdapter().getItemCount());
        // Row 1 is the blank row. Signed out, it opens sign-in; the same tap after signIn()
        // creates the document.
        tap(recycler, 1);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        tap(recycler, 1);
        Intent intent = nextStarted();
        assertEquals(KdocsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, dao().getDoc(intent.getLongExtra("docId", 0)).getType());
        awaitRecord("pptx_create");
    }

    @Test
    public void importMovesThePickedPptFileIntoTheUserFolder() throws Exception {
        signInAsVip();
        NewPptxActivity activity = start(NewPptxActivity.class);
        File source = picked("deck.pptx", "slides");
        // PPT import offers .pptx then .ppt to the selector.
        importFile(activity, source, ".pptx", ".ppt");

        Intent intent = nextStarted();
        assertEquals(KdocsActivity.class.getName(), intent.getComponent().getClassName());
        Docs doc = dao().getDoc(intent.getLongExtra("docId", 0));
        assertEquals("deck", doc.getTitle());
        assertEquals(6, doc.getType());
        assertEquals("slides", Files.readString(userFile("deck.pptx").toPath()));
        assertFalse(source.exists());
        awaitRecord("pptx_import");
    }

    @Test
    public void keyUtilsFamiliesSuffixesAndPrefixes() {
        // Types 3 and 4 share one family and 5 and 6 another. Type 9 maps to a family holding only
        // itself.
        assertArrayEquals(new int[]{3, 4}, KeyUtils.getDocTypes(3));
        assertArrayEquals(new int[]{3, 4}, KeyUtils.getDocTypes(4));
        assertArrayEquals(new int[]{5, 6}, KeyUtils.getDocTypes(6));
        assertArrayEquals(new int[]{9}, KeyUtils.getDocTypes(9));
        assertEquals(".docx", KeyUtils.getDocSuffix(4));
        assertEquals(".pptx", KeyUtils.getDocSuffix(5));
        assertEquals(".xlsx", KeyUtils.getDocSuffix(2));
        // Type 0 yields an empty string, not null.
        assertEquals("", KeyUtils.getDocSuffix(0));
        assertEquals("Word", KeyUtils.getDocPrefix(4));
        assertEquals("PPT", KeyUtils.getDocPrefix(6));
    }

    @Test
    public void titleLookUpSpansFoldersButNotFamiliesOrUsers() {
        // userId is a static field, so setting it scopes every following DaoManager call in this
        // test, including the lookups after the switch to 8.
        DaoManager.userId = 7;
        long word = dao().createDoc("plan", 2, 4);
        dao().createDoc("plan", 1, 6);
        // Family 3 finds the type 4 document and reports the folder it sits in, so lookup is not
        // bound to one folder. The other document with this title has type 6 and is not matched.
        assertEquals(word, dao().getDocByTitle("plan", KeyUtils.getDocTypes(3)).getID());
        assertEquals("回收站", dao().getDocByTitle("plan", KeyUtils.getDocTypes(3)).getFolder().getName());
        assertNull(dao().getDocByTitle("plan", KeyUtils.getDocTypes(1)));
        // The title must match exactly: the name with its extension finds nothing.
        assertNull(dao().getDocByTitle("plan.docx", KeyUtils.getDocTypes(3)));
        DaoManager.userId = 8;
        assertNull(dao().getDocByTitle("plan", KeyUtils.getDocTypes(3)));

        // Rename and type change go through the DAO and are read back from a fresh getDoc.
        dao().saveDocTitle(word, "plan 2");
        dao().updateDocType(word, 3);
        assertEquals("plan 2", dao().getDoc(word).getTitle());
        assertEquals(3, dao().getDoc(word).getType());
        // The document's file resolves with the app path as its root.
        assertEquals(BaseApplication.AppPath, dao().getDoc(word).getFile().getRootFile().getBasePath());
    }
}
