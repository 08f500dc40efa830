/*
 * A server reply whose data is the list of error texts; it stays null when absent.
 */
package com.telririx.doclib.bean;

import java.util.List;

/**
 * 错误文本列表Bean
 */
public class ErrTxtsBean extends CommonBean {

    private List<ErrTxtBean> data;

    public List<ErrTxtBean> getData() {
        return data;
    }
}
