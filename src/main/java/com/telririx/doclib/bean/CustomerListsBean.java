/*
 * A server reply with CommonBean's state code and message, plus one data object holding a customer
 * service contact string.
 */
package com.telririx.doclib.bean;

/**
 * 客服字段Bean
 */
public class CustomerListsBean extends CommonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String suimi_customer;      //客服QQ

        public String getSuimi_customer() {
            return suimi_customer;
        }
    }
}
