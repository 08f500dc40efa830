/*
 * The signed-in user as Gson reads it from the login answer and from the saved JSON. id feeds
 * DaoManager.userId, token goes into each request's header, and vip decides isVip. The binding
 * holds the mobile and email that MainActivity passes to the binding screen.
 */
package com.telririx.doclib.bean;

/**
 * 用户Bean: vip is 1 for a VIP user.
 */
public class UserBean {

    private long id;
    private String token;
    private int vip;                            //是否VIP
    private UserBindingBean user_binding;       //绑定信息

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public UserBindingBean getUser_binding() {
        return user_binding;
    }

    public static class UserBindingBean {
        private String mobile;
        private String email;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
