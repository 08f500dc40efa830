/*
 * Signs in, sets the user's bound phone and email, then clicks every row of the main list in
 * order. Each started intent is checked against a table of expected screens and, for some rows,
 * their extras.
 */
package com.telririx.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.telririx.doc.activity.BindingActivity;
import com.telririx.doc.activity.CloudSettingActivity;
import com.telririx.doc.activity.CloudTestActivity;
import com.telririx.doc.activity.CustomerActivity;
import com.telririx.doc.activity.FeedbackActivity;
import com.telririx.doc.activity.LoginActivity;
import com.telririx.doc.activity.MainActivity;
import com.telririx.doc.activity.NewPptxActivity;
import com.telririx.doc.activity.NewWordActivity;
import com.telririx.doclib.utils.UserContants;

import org.junit.Test;

public class MainActivityTest extends ServerTestBase {

    @Test
    public void eachEntryOpensItsScreenWithItsExtras() throws Exception {
        signIn();
        // Set before the list screen starts so the extras checked below have known values.
        UserContants.userBean.getUser_binding().setMobile("13800138000");
        UserContants.userBean.getUser_binding().setEmail("a@b.cn");
        MainActivity main = start(MainActivity.class);
        ListView list = (ListView) content(main);
        // Index i is the screen that row i must open. The two binding entries differ only in their
        // extras.
        Class<?>[] screens = {LoginActivity.class, BindingActivity.class, BindingActivity.class, CloudSettingActivity.class,
                CloudTestActivity.class, CustomerActivity.class, FeedbackActivity.class, NewWordActivity.class, NewPptxActivity.class};
        // The row count must equal the table length, so an added or removed row fails here instead
        // of shifting every later check.
        assertEquals(screens.length, list.getAdapter().getCount());
        Intent[] started = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // The view is null, and position and id are both i. Each intent is taken right after
            // its click, so the array holds one intent per row.
            list.performItemClick(null, i, i);
            started[i] = nextStarted();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        assertEquals(1, started[1].getIntExtra("type", 0));
        assertEquals("13800138000", started[1].getStringExtra("mobile"));
        assertEquals(2, started[2].getIntExtra("type", 0));
        assertEquals("a@b.cn", started[2].getStringExtra("email"));
        // The email entry must not also carry the mobile number.
        assertFalse(started[2].hasExtra("mobile"));
        assertEquals(1L, started[7].getLongExtra("folderId", 0));
    }
}
