/*
 * Holds process-wide static state: fixed identifiers and defaults, plus mutable fields for the
 * current user, VIP and category lists and login codes. The mutable fields start as null or 0
 * until other code assigns them, and they are not persisted.
 */
package com.telririx.doclib.utils;

import com.telririx.doclib.bean.AppBean;
import com.telririx.doclib.bean.CategoryBean;
import com.telririx.doclib.bean.UserBean;
import com.telririx.doclib.bean.VipBean;

import java.util.List;

public class UserContants {

    public static final String WX = "wx";
    public static final String QQ = "qq";
    public static UserBean userBean;
    public static List<VipBean> listVips;
    public static List<CategoryBean> listCates;
    public static AppBean appBean;
    public static String wxCode;
    public static int wxErrCode;
    public static String appVer = "1.1.0";
    public static final String ProjectName = "docone";
    public static final String defalutAvatarUrl = "http://images.example/ico_share_logo.png";
    public static final String orderWay = "recommendTime";

    /**
     * Also the default of SharedUtils.getVersion when no version is stored.
     */
    public static final int initVerCode = 110;
    /**
     * Mutable copy starting at initVerCode. Unlike the value behind SharedUtils.getVersion, it
     * resets to 110 on each process start unless code reassigns it.
     */
    public static int verCode = initVerCode;

}
