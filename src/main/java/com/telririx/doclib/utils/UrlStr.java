/*
 * Collects fixed web addresses, URL fragments and app schemes as public constants. wxPayUrl and
 * jsFontUrl also serve as SharedUtils defaults when no override is stored.
 */
package com.telririx.doclib.utils;

public class UrlStr {
    /*********************feedBack**************************/
    public static final String qqCustomerUrl = "http://wpa.qq.com";
    public static final String customerUrl = "http://mobile.example/pages/customer/cus";

    /*********************wps**********************/
    public static final String kdocLoginUrl = "https://openapi.wps.cn/oauthapi/v2/authorize?response_type=code&appid=";
    /**
     * Ends with an open redirect_uri= parameter, so a redirect address has to be appended after
     * it.
     */
    public static final String kdocLoginSuffix = "&autologin=false&scope=user_info,cloud_file,file_selector&state=STATE&login_type=1&redirect_uri=";
    /**
     * Starts with &, so it only fits appended to a query that already has parameters.
     */
    public static final String kdocSwitchAccount = "&switch_account=disabled";

    public static final String jsFontUrl = "https://cdn.jsdelivr.net/npm/china_vfs_fonts_all@1.0.0/china_vfs_fonts_all.js";
    public static final String wxPayUrl = "http://mobile.example/pages/wxpay/wxpay";
    public static final String vipProtocolUrl = "http://mobile.example/pages/vipProtocol/vipProtocol";
    public static final String orderStatusUrl = "http://mobile.example/pages/order/status";
    public static final String privacyUrl = "http://mobile.example/pages/privacy/privacy";
    public static final String protocolUrl = "http://mobile.example/pages/userProtocol/userProtocol";

    public static final String wxParams = "?payUrl=";
    /**
     * App scheme prefixes rather than web URLs. The pay one ends with ?, so parameters must follow
     * it.
     */
    public static final String WEBCHAT_PAY_SCHEME = "weixin://wap/pay?";
    public static final String ALIPAYS_SCHEME = "alipays://";
    public static final String aboutUrl = "http://mobile.example/pages/about/about";

    /**
     * COMPRIVACY, V360PRIVACY and VOPRIVACY hold the same value, while MIRIVACY and HWPRIVACY
     * differ from them only in the a parameter.
     */
    public static final String COMPRIVACY = "&a=a1&v=v1";

    public static final String MIRIVACY = "&a=a6&v=v1";
    public static final String HWPRIVACY = "&a=a7&v=v1";
    public static final String V360PRIVACY = "&a=a1&v=v1";
    public static final String VOPRIVACY = "&a=a1&v=v1";

}
