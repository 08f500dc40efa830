package com.telririx.doc.activity;

/**
 * More templates: shows the list it names (extra name) and its category.
 */
public class SearchTempListsActivity extends InfoActivity {

    @Override
    public void initDatas() {
        setTitle(getIntent().getStringExtra("name"));
        tvInfo.setText("分类：" + getIntent().getIntExtra("categoryId", 0)
                + "\n文档类型：" + getIntent().getIntExtra("docType", 0));
    }
}
