package com.telririx.doclib.bean;

/**
 * 广告位Bean: type 6 leads to the VIP screen.
 */
public class BannerItemBean {

    private int type;               //广告类型
    private String title;           //广告标题

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
