package com.telririx.doclib.activity;

import android.app.Application;

import com.google.gson.Gson;
import com.longtu.base.util.StringUtils;
import com.telririx.doclib.bean.UserBean;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;

public class BaseApplication extends Application {

    /**
     * The app's files folder; set in onCreate, before Config is first loaded.
     */
    public static String AppPath;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPath = getFilesDir().getAbsolutePath();
        // Restores the user who signed in on an earlier start.
        String userInfo = SharedUtils.getUserInfo(this);
        UserContants.userBean = StringUtils.isEmpty(userInfo) ? null : new Gson().fromJson(userInfo, UserBean.class);
        DaoManager.userId = UserContants.userBean == null ? 0 : UserContants.userBean.getId();
    }
}
