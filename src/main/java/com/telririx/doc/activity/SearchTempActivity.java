package com.telririx.doc.activity;

/**
 * Template search: shows the category and type it searches in.
 */
public class SearchTempActivity extends InfoActivity {

    @Override
    public void initDatas() {
        setTitle("搜索模板");
        tvInfo.setText("分类：" + getIntent().getIntExtra("categoryId", 0)
                + "\n搜索类型：" + getIntent().getIntExtra("searchType", 0)
                + "\n文件夹：" + getIntent().getLongExtra("folderId", 1L));
    }
}
