/*
 * Stand-in for the XPopup dialog library (served by no registry here): the builder calls this app
 * makes, built on android.app.AlertDialog. Of the options only autoDismiss and
 * dismissOnBackPressed change what the dialog does.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasStatusBarShadow(Boolean hasShadow) {
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder autoDismiss(Boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder isDestroyOnDismiss(Boolean destroy) {
            return this;
        }

        public Builder autoOpenSoftInput(Boolean open) {
            return this;
        }

        /** A dialog with one text field; confirm hands its text to the listener. */
        public BasePopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                            CharSequence hint, OnInputConfirmListener listener, int layoutId) {
            EditText input = new EditText(context);
            input.setText(inputContent);
            input.setHint(hint);
            return new BasePopupView(context, title, content, input, dismissOnBackPressed, autoDismiss,
                    () -> listener.onConfirm(input.getText().toString()), null);
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content,
                                       OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            return new BasePopupView(context, title, content, null, dismissOnBackPressed, autoDismiss,
                    confirmListener::onConfirm, cancelListener == null ? null : cancelListener::onCancel);
        }
    }
}
