package com.telririx.doc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telririx.doc.activity.LoginActivity;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;
import com.telririx.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test with the backend stand-in started and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(BackendServer.DATA_FILE);
        app = RuntimeEnvironment.getApplication();
        SharedUtils.setBaseUrl(app, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until condition holds: network answers reach the screens there. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    /** Signs in through the sign-in screen, as a user would. */
    protected void signIn() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class);
        content(login).performClick();
        await(login::isFinishing);
        assertTrue(UserContants.userBean != null);
    }

    /** Lays a list out on a 320 x 470 screen, binding the rows in view. */
    protected static void relayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
    }

    /** The view a screen set as its content. */
    protected static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
