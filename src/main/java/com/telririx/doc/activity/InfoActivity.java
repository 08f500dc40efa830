package com.telririx.doc.activity;

import android.widget.TextView;

import com.telririx.doclib.activity.BaseActivity;

/**
 * A plain screen of one text: subclasses set the title and the text in initDatas.
 */
public abstract class InfoActivity extends BaseActivity {

    protected TextView tvInfo;

    @Override
    public void setContentView() {
        tvInfo = new TextView(this);
        tvInfo.setPadding(32, 32, 32, 32);
        tvInfo.setTextSize(16);
        setContentView(tvInfo);
    }

    @Override
    public void initViews() {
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
