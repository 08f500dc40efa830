package com.telririx.doc.listener;

import com.telririx.doclib.bean.BannerItemBean;

/**
 * The template list's rows other than the templates themselves.
 */
public interface OnTempItemListener {
    void onSearch();

    void onTempMore();

    void onTempBanner(BannerItemBean bean);

    void onCreateDoc();

    void Refresh();
}
