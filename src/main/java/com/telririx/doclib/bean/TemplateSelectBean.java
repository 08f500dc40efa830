/*
 * A server reply for the new-document list: data carries the template list and the banner list
 * that SelectTempAdapter takes, where null lists become empty.
 */
package com.telririx.doclib.bean;

import java.util.List;

/**
 * 模板选择列表Bean
 */
public class TemplateSelectBean extends CommonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TemplateBean> temp;            //模板列表
        private List<BannerItemBean> bannerItem;    //广告位

        public List<TemplateBean> getTemp() {
            return temp;
        }

        public List<BannerItemBean> getBannerItem() {
            return bannerItem;
        }
    }
}
