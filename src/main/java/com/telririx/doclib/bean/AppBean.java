/*
 * Holds the app configuration as one serializable bean: server URLs, template paths, font
 * location, maintenance and forced-update settings, the cloud conversion switch, and the wps_ app
 * settings. Each field has only a plain getter and setter with no checks or conversions, so values
 * are stored and returned exactly as given, including null strings. No serialVersionUID is
 * declared, so Java derives one from the class shape, and adding, removing or retyping a field
 * makes earlier serialized copies fail to deserialize.
 */
package com.telririx.doclib.bean;

import java.io.Serializable;

/**
 * App配置Bean
 */
public class AppBean implements Serializable {

    /**
     * Nested bean for template locations; it stays null until setTemp is called, so callers must
     * check it before reading its members.
     */
    private TempUrlBean temp;           //模板路径

    private String baseUrl;             //基类路径
    private String wxPayUrl;            //微信支付链接
    private String temp_list_suffix;    //模板列表后缀
    private String jsFontUrl;           //字体文件路径
    /**
     * Nested version-code settings; like temp, it is null until set.
     */
    private VerCodeBean v1Code;         //版本编码配置

    /**
     * repair, mustUp and isCloud are primitive ints that read 0 when never set, so a bean with
     * missing settings cannot be told apart from one whose flags were explicitly set to 0.
     */
    private int repair;                 //是否进入维护模式
    private String repairDesc;          //维护描述
    private String repairTime;          //维护预计结束时间
    private int mustUp;                 //是否启动强制更新
    private String upDesc;              //版本更新描述
    private int isCloud;                //是否使用云转换

    /**
     * Primitive long that defaults to 0 when unset, so a zero stamp can mean either "no value" or
     * epoch zero.
     */
    private long periodStamp;           //版本更新时间戳

    private String mpId;                //原始ID
    /**
     * The underscore spellings are kept in the getter and setter names too, so renaming any of
     * these fields changes the bean property names that any name-based mapper or reflection sees.
     */
    private String wps_appid;            //wps应用key
    private String wps_redirect_uri;                //wps回调地址
    private String wps_islogin_url;                //wps登录状态地址

    public String getWps_appid() {
        return wps_appid;
    }

    public void setWps_appid(String wps_appid) {
        this.wps_appid = wps_appid;
    }

    public int getIsCloud() {
        return isCloud;
    }

    public void setIsCloud(int isCloud) {
        this.isCloud = isCloud;
    }

    public String getWps_redirect_uri() {
        return wps_redirect_uri;
    }

    public void setWps_redirect_uri(String wps_redirect_uri) {
        this.wps_redirect_uri = wps_redirect_uri;
    }

    public String getWps_islogin_url() {
        return wps_islogin_url;
    }

    public void setWps_islogin_url(String wps_islogin_url) {
        this.wps_islogin_url = wps_islogin_url;
    }

    public long getPeriodStamp() {
        return periodStamp;
    }

    public void setPeriodStamp(long periodStamp) {
        this.periodStamp = periodStamp;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getWxPayUrl() {
        return wxPayUrl;
    }

    public void setWxPayUrl(String wxPayUrl) {
        this.wxPayUrl = wxPayUrl;
    }

    public String getTemp_list_suffix() {
        return temp_list_suffix;
    }

    public void setTemp_list_suffix(String temp_list_suffix) {
        this.temp_list_suffix = temp_list_suffix;
    }

    public TempUrlBean getTemp() {
        return temp;
    }

    public void setTemp(TempUrlBean temp) {
        this.temp = temp;
    }

    public String getJsFontUrl() {
        return jsFontUrl;
    }

    public void setJsFontUrl(String jsFontUrl) {
        this.jsFontUrl = jsFontUrl;
    }

    public VerCodeBean getV1Code() {
        return v1Code;
    }

    public void setV1Code(VerCodeBean v1Code) {
        this.v1Code = v1Code;
    }

    public int getRepair() {
        return repair;
    }

    public void setRepair(int repair) {
        this.repair = repair;
    }

    public String getRepairDesc() {
        return repairDesc;
    }

    public void setRepairDesc(String repairDesc) {
        this.repairDesc = repairDesc;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public int getMustUp() {
        return mustUp;
    }

    public void setMustUp(int mustUp) {
        this.mustUp = mustUp;
    }

    public String getUpDesc() {
        return upDesc;
    }

    public void setUpDesc(String upDesc) {
        this.upDesc = upDesc;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }
}
