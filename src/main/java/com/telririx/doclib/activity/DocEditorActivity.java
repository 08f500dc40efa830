package com.telririx.doclib.activity;

import com.longtu.base.util.StringUtils;
import com.telririx.doclib.R;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.dao.Docs;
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
        Docs doc = DaoManager.getInstance(this).getDoc(getIntent().getLongExtra("docId", 0));
        setTitle(doc == null || StringUtils.isEmpty(doc.getTitle()) ? getString(R.string.untitled) : doc.getTitle());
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
