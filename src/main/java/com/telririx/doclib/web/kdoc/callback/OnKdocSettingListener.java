/*
 * Contract for a listener asked to load a kdoc url or save.
 */
package com.telririx.doclib.web.kdoc.callback;

public interface OnKdocSettingListener {
    void loadKdocUrl(String url);

    void saveKdoc();
}
