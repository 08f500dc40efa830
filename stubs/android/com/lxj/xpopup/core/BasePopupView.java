/*
 * Stand-in for XPopup's popup view (the library is served by no registry here): an AlertDialog
 * with a confirm and a cancel button. Without autoDismiss a button leaves the dialog open, and
 * without dismissOnBackPressed back leaves it open too; dismiss() closes it.
 */
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class BasePopupView {
    private final AlertDialog.Builder builder;
    private final boolean cancelable;
    private final boolean autoDismiss;
    private final Runnable onConfirm;
    private final Runnable onCancel;
    private String confirmText = "确定";
    private AlertDialog dialog;

    public BasePopupView(Context context, CharSequence title, CharSequence content, View body,
                         boolean cancelable, boolean autoDismiss, Runnable onConfirm, Runnable onCancel) {
        this.builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content).setView(body);
        this.cancelable = cancelable;
        this.autoDismiss = autoDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    public BasePopupView setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public BasePopupView show() {
        dialog = builder.setPositiveButton(confirmText, null).setNegativeButton("取消", null).create();
        dialog.setCancelable(cancelable);
        dialog.show();
        bind(DialogInterface.BUTTON_POSITIVE, onConfirm);
        bind(DialogInterface.BUTTON_NEGATIVE, onCancel);
        return this;
    }

    private void bind(int which, Runnable action) {
        dialog.getButton(which).setOnClickListener(v -> {
            if (action != null) {
                action.run();
            }
            if (autoDismiss) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
