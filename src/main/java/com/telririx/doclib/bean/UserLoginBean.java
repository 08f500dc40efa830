/*
 * Wraps a UserBean as the data payload on top of CommonBean.
 */
package com.telririx.doclib.bean;

/**
 * 用户登录Bean
 */
public class UserLoginBean extends CommonBean {

    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
