/*
 * Stand-in for com.longtu.base.util.ToastUtils, an outside utility library that no registry
 * serves: only the member this app calls.
 */
package com.longtu.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
