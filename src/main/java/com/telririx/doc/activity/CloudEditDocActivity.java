package com.telririx.doc.activity;

import com.telririx.doclib.bean.ErrTxtBean;

/**
 * Shows the error text it is given (extra errTxt).
 */
public class CloudEditDocActivity extends InfoActivity {

    @Override
    public void initDatas() {
        setTitle("云端数据");
        ErrTxtBean errTxt = (ErrTxtBean) getIntent().getSerializableExtra("errTxt");
        tvInfo.setText(errTxt == null ? "" : errTxt.getContent());
    }
}
