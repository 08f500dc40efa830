/*
 * Tests sign-in, binding, feedback, customer service and the cloud switch through the base class's
 * helpers and its BackendServer. Each test drives an activity made by start, sets views and
 * clicks, then checks toasts, UserContants.userBean, SharedUtils and the server's stored data.
 * await polls for results that arrive after a server reply. nextStarted reports the activity
 * launched by a click.
 */
package com.telririx.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Switch;
import android.widget.TextView;

import com.telririx.doc.activity.BindingActivity;
import com.telririx.doc.activity.CloudSettingActivity;
import com.telririx.doc.activity.CustomerActivity;
import com.telririx.doc.activity.FeedbackActivity;
import com.telririx.doclib.bean.UserBean;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;
import com.telririx.server.BackendServer;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Sign-in, binding, feedback, customer service and the cloud setting against the backend stand-in. */
public class AccountTest extends ServerTestBase {

    @Test
    public void signInKeepsTheUserAndTheNextStartRestoresIt() throws Exception {
        // After signIn, the user has a non-empty token, vip 0, a matching DaoManager.userId, and
        // the token is in the stored user info.
        signIn();
        UserBean user = UserContants.userBean;
        assertFalse(user.getToken().isEmpty());
        assertEquals(0, user.getVip());
        assertEquals(user.getId(), DaoManager.userId);
        assertTrue(SharedUtils.getUserInfo(app).contains(user.getToken()));

        // Clears both in-memory copies so that only the stored user info can restore them.
        UserContants.userBean = null;
        DaoManager.userId = 0;
        // Calling the application's onCreate again plays the part of the next start, which reads
        // the stored user back.
        app.onCreate();
        assertEquals(user.getToken(), UserContants.userBean.getToken());
        assertEquals(user.getId(), DaoManager.userId);
    }

    /**
     * The type extra is 1 in the mobile tests and 2 in the email tests. The value goes into
     * etContent and btnBinding is clicked; the activity is returned so callers can check
     * isFinishing or toasts.
     */
    private BindingActivity binding(int type, String value) {
        BindingActivity activity = start(BindingActivity.class, new Intent(app, BindingActivity.class).putExtra("type", type));
        ((TextView) activity.findViewById(R.id.etContent)).setText(value);
        activity.findViewById(R.id.btnBinding).performClick();
        return activity;
    }

    @Test
    public void bindMobileUpdatesTheUserAndCloses() throws Exception {
        signIn();
        BindingActivity activity = binding(1, "13800138000");
        // Binding closes only after the server's reply, hence await rather than a direct check.
        await(activity::isFinishing);
        assertEquals("13800138000", UserContants.userBean.getUser_binding().getMobile());
        assertTrue(SharedUtils.getUserInfo(app).contains("13800138000"));
    }

    @Test
    public void bindEmailUpdatesTheUserAndCloses() throws Exception {
        signIn();
        BindingActivity activity = binding(2, "me@example.com");
        await(activity::isFinishing);
        assertEquals("me@example.com", UserContants.userBean.getUser_binding().getEmail());
        assertTrue(SharedUtils.getUserInfo(app).contains("me@example.com"));
    }

    @Test
    public void bindingRefusesEmptyBadTakenAndUnknownUsers() throws Exception {
        signIn();
        // Empty, malformed-mobile and malformed-email input is refused before any request, so each
        // toast can be read at once without await.
        assertFalse(binding(1, "").isFinishing());
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits, but the first is 2, so it fails the leading-1 rule.
        assertFalse(binding(1, "23800138000").isFinishing());
        assertEquals("手机格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(binding(2, "me@").isFinishing());
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        // Binds 13900139000 to the first user, so the next account collides with it.
        await(binding(1, "13900139000")::isFinishing);

        // a second user may not take the first one's number
        signIn();
        BindingActivity taken = binding(1, "13900139000");
        await(() -> "该手机已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(taken.isFinishing());
        // The second user's mobile stays the empty string after the refusal.
        assertEquals("", UserContants.userBean.getUser_binding().getMobile());

        // an unknown token is refused
        SharedUtils.setUserInfo(app, SharedUtils.getUserInfo(app).replace(UserContants.userBean.getToken(), "unknown"));
        app.onCreate();
        BindingActivity unknown = binding(1, "13700137000");
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void skipAddsTheMenuItemThatCloses() {
        // Without the skip extra, the options menu gets no items.
        BindingActivity plain = start(BindingActivity.class);
        RoboMenu menu = new RoboMenu(plain);
        plain.onCreateOptionsMenu(menu);
        assertEquals(0, menu.size());

        BindingActivity skip = start(BindingActivity.class, new Intent(app, BindingActivity.class).putExtra("skip", true));
        menu = new RoboMenu(skip);
        skip.onCreateOptionsMenu(menu);
        // With skip set, choosing action_jump closes the activity.
        skip.onOptionsItemSelected(menu.findItem(R.id.action_jump));
        assertTrue(skip.isFinishing());
    }

    @Test
    public void feedbackNeedsBothFieldsAndIsStoredForTheUser() throws Exception {
        signIn();
        FeedbackActivity activity = start(FeedbackActivity.class);
        // The contact field is checked before the content, so each click shows the next missing
        // field's toast.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入微信/QQ", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.etContact)).setText("qq 10001");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.etContent)).setText("导入很慢");
        activity.findViewById(R.id.btnSubmit).performClick();
        await(activity::isFinishing);
        // The first feedback the server stored carries the signed-in user's id and both typed
        // fields.
        BackendServer.Feedback feedback = server.getFeedbacks().get(0);
        assertEquals(UserContants.userBean.getId(), feedback.userId);
        assertEquals("qq 10001", feedback.contactUs);
        assertEquals("导入很慢", feedback.description);
    }

    @Test
    public void customerShowsTheServersNumberAndOpensQqOnlyWhenInstalled() throws Exception {
        CustomerActivity activity = start(CustomerActivity.class);
        TextView tvCustomer = activity.findViewById(R.id.tvCustomer);
        // The number 800012345 comes from the server's data.
        await(() -> tvCustomer.getText().toString().equals("在线客服QQ：800012345"));
        tvCustomer.performClick();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        // Without the QQ package the click only shows a toast and starts nothing.
        assertNull(nextStarted());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Robolectric's ShadowPackageManager makes the package visible to getPackageInfo.
        shadowOf(app.getPackageManager()).installPackage(qq);
        tvCustomer.performClick();
        // The started intent's data is the mqqwpa chat URL with the server's number as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", nextStarted().getDataString());
    }

    @Test
    public void customerKeepsTheFallbackWhenTheServerHasNone() throws Exception {
        // Restarts the server from a data file whose customer is empty and points the app's base
        // URL at it.
        server.stop();
        File data = File.createTempFile("data", ".json");
        Files.writeString(data.toPath(), "{\"customer\": \"\"}");
        server = BackendServer.start(data.getPath());
        SharedUtils.setBaseUrl(app, server.getBaseUrl());
        CustomerActivity activity = start(CustomerActivity.class);
        TextView tvCustomer = activity.findViewById(R.id.tvCustomer);
        // With an empty number from the server, the text shows 123456789.
        await(() -> tvCustomer.getText().toString().equals("在线客服QQ：123456789"));
    }

    @Test
    public void cloudSettingShowsAndStoresTheSwitch() {
        // The stored value decides the switch's initial state.
        SharedUtils.setWpsSwitchAccount(app, true);
        CloudSettingActivity activity = start(CloudSettingActivity.class);
        Switch switchAccount = activity.findViewById(R.id.switchAccount);
        assertTrue(switchAccount.isChecked());
        // Each click flips both the switch and the stored setting, checked in both directions.
        switchAccount.performClick();
        assertFalse(SharedUtils.getWpsSwitchAccount(app));
        switchAccount.performClick();
        assertTrue(SharedUtils.getWpsSwitchAccount(app));
    }
}
