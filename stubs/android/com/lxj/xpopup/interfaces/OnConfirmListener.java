/* Stand-in for XPopup's listener of the same name (the library is served by no registry here). */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
