/*
 * open() starts CloudTestActivity and waits for the first page before each test. The helpers drive
 * the RecyclerView and the search dialog: awaitRows counts loaded rows, scrollToEnd brings the
 * footer into view to trigger paging, rowText reads a bound row and search confirms a keyword. The
 * tests cover paging by scroll, the stop after a short page and the restart on refresh. They also
 * cover how the search dialog keeps or drops its filter, and what tapping a row starts.
 */
package com.telririx.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telririx.doc.activity.CloudEditDocActivity;
import com.telririx.doc.activity.CloudTestActivity;
import com.telririx.doclib.bean.ErrTxtBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cloud data list: 65 error texts on the server, 30 a page. */
public class CloudTestActivityTest extends ServerTestBase {

    /**
     * server.getRequestCount on this path shows whether a scroll sent another page request.
     */
    private static final String LISTS = "/v1/census/err/txt/lists";
    private CloudTestActivity activity;
    private RecyclerView recycler;

    @Before
    public void open() throws Exception {
        activity = start(CloudTestActivity.class);
        recycler = activity.findViewById(R.id.recyclerDocs);
        awaitRows(30);
    }

    /** Waits until the list holds rows entries (plus its footer row). */
    private void awaitRows(int rows) throws InterruptedException {
        // The adapter holds one extra footer row, so 30 rows means an item count of 31.
        await(() -> recycler.getAdapter().getItemCount() == rows + 1);
    }

    private void scrollToEnd() {
        // The last position is the footer, and laying it out is what asks for the next page.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        relayout(recycler);
        // Runs the main looper for 300 ms so the request and its reply can be handled.
        idleFor(300);
    }

    private String rowText(int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so it is
        // scrolled into view and laid out first.
        recycler.scrollToPosition(position);
        relayout(recycler);
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private AlertDialog search(String keyword) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's custom view is the EditText holding the keyword.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(keyword);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void pagesByScrollingThenSearches() throws Exception {
        assertEquals("第1条：表格公式缺少右括号", rowText(0));
        scrollToEnd();
        // The second page is appended, so 60 rows are shown and position 30 holds entry 31.
        awaitRows(60);
        assertEquals("第31条：图表数据源为空", rowText(30));

        AlertDialog dialog = search("母版");
        // The keyword matches 5 entries, and the first of them is entry 12.
        awaitRows(5);
        assertFalse(dialog.isShowing());
        assertEquals("第12条：幻灯片母版缺失", rowText(0));
    }

    @Test
    public void aShortPageStopsLoadMoreUntilARefresh() throws Exception {
        scrollToEnd();
        awaitRows(60);
        scrollToEnd();
        // The third page brings only the remaining 5 entries (65 minus 60), fewer than a full page
        // of 30.
        awaitRows(65);
        // After the short page, one more scroll to the end must leave the request count unchanged.
        int requests = server.getRequestCount(LISTS);
        scrollToEnd();
        // Sleeping and then idling gives a stray request time to show up in the count.
        Thread.sleep(300);
        idleFor(300);
        assertEquals(requests, server.getRequestCount(LISTS));

        // Refreshing reloads the first 30 rows and lets scrolling load a second page again.
        activity.onRefresh();
        idleFor(300);
        awaitRows(30);
        scrollToEnd();
        awaitRows(60);
    }

    @Test
    public void searchKeepsThePopupUntilConfirmAndEmptyTextDropsTheFilter() throws Exception {
        search("母版");
        awaitRows(5);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("母版", ((EditText) shadowOf(dialog).getView()).getText().toString());
        // The negative button leaves the dialog open here, which the next line checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRows(30);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapOpensTheEntryAndMarksItRedButNotWordEntriesOrTheFooter() throws Exception {
        relayout(recycler);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();   // docType 3
        assertNull(nextStarted());
        // Called directly with position 30, one past the last row index 29.
        activity.OnItemClick(null, 30);                                           // the footer
        assertNull(nextStarted());

        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(CloudEditDocActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped entry reaches CloudEditDocActivity as the serializable extra errTxt.
        ErrTxtBean errTxt = (ErrTxtBean) intent.getSerializableExtra("errTxt");
        assertEquals("第1条：表格公式缺少右括号", errTxt.getContent());
        // Relayout rebinds the row so that it shows the color_red text set after the tap.
        relayout(recycler);
        assertEquals(activity.getColor(R.color.color_red),
                ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView).getCurrentTextColor());

        // The edit screen, started with that intent, shows the entry's content text.
        CloudEditDocActivity edit = start(CloudEditDocActivity.class, intent);
        assertEquals("第1条：表格公式缺少右括号", ((TextView) content(edit)).getText().toString());
    }
}
