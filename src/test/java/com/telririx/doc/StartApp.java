/*
 * Run by hand, it reads the launch intent from the package manager and starts that activity
 * through its full setup. It then prints the server URL, the launcher class, the title and each
 * list entry, numbered from 1. The server is stopped in finally even when a step throws.
 */
package com.telririx.doc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telririx.doclib.utils.SharedUtils;
import com.telririx.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the backend stand-in, points the app at it, launches the
 * manifest's launcher activity under Robolectric and prints what it shows. Not part of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DATA_FILE);
        try {
            Application app = RuntimeEnvironment.getApplication();
            SharedUtils.setBaseUrl(app, server.getBaseUrl());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Class.forName with asSubclass turns the manifest class name into a typed activity
            // class. A class that is not an Activity throws ClassCastException.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Assumes the first child of the content view is a ListView.
            ListView entries = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("backend stand-in: " + server.getBaseUrl());
            System.out.println("launcher: " + launcher.getName());
            System.out.println("title: " + activity.getTitle());
            for (int i = 0; i < entries.getAdapter().getCount(); i++) {
                System.out.println("  " + (i + 1) + ". " + entries.getAdapter().getItem(i));
            }
        } finally {
            server.stop();
        }
    }
}
