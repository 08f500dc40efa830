/*
 * Fills the screen with a DocWebView and titles it from the stored document named by extra docId;
 * the other hooks do nothing.
 */
package com.telririx.doclib.activity;

import com.telririx.doclib.web.doc.DocWebView;

/**
 * Edits a blank Word document (extra docId) in the rich editor.
 */
public class DocEditorActivity extends BaseActivity {

    public DocWebView docWebView;

    @Override
    public void setContentView() {
        docWebView = new DocWebView(this);
        setContentView(docWebView);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
        setDocTitle();
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void ResumeDatas() {
    }

    @Override
    public void setListener() {
    }
}
