package com.telririx.doc.activity;

/**
 * Template details: shows the template (extra id) and where a document from it would go.
 */
public class TempDetailsActivity extends InfoActivity {

    @Override
    public void initDatas() {
        setTitle("模板详情");
        tvInfo.setText("模板ID：" + getIntent().getIntExtra("id", 0)
                + "\n文档类型：" + getIntent().getIntExtra("docType", 0)
                + "\n文件夹：" + getIntent().getLongExtra("folderId", 1L));
    }
}
