/*
 * A single button sends the userLogin request with the project name and an otherwise empty
 * parameter map. BaseActivity hands the answer to onSuccess, which wraps the body in a Message and
 * passes it to the handler. For a good answer the handler stores the user in UserContants and
 * saves it as JSON through SharedUtils, so BaseApplication can restore it on the next start. It
 * then sets DaoManager.userId and closes the screen.
 */
package com.telririx.doc.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.longtu.base.util.ToastUtils;
import com.telririx.doc.R;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.bean.UserLoginBean;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Stand-in for the WeChat/QQ sign-in: one button signs in through the app's server, which gives
 * a user and its token. On state code 0 the user is kept and the screen closes.
 */
public class LoginActivity extends BaseActivity {

    private Button btnLogin;
    /**
     * Holds the latest Message built in onSuccess; a new one is made for each response because a
     * Message that has been sent must not be reused.
     */
    private Message msg;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only a body that parsed as UserLoginBean arrives with what 1; any other body
                // leaves what at 0 and matches no case, so it is dropped.
                case 1:// 网络请求成功
                    UserLoginBean userLoginBean = (UserLoginBean) msg.obj;
                    if (userLoginBean != null) {
                        ToastUtils.show(LoginActivity.this, userLoginBean.getMsg());
                        // The user is kept only for state code 0 with data; for any other code the
                        // server's message is toasted and the screen stays open.
                        if (userLoginBean.getStateCode() == 0 && userLoginBean.getData() != null) {
                            UserContants.userBean = userLoginBean.getData();
                            SharedUtils.setUserInfo(LoginActivity.this, new Gson().toJson(UserContants.userBean));
                            DaoManager.userId = UserContants.userBean.getId();
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        btnLogin = new Button(this);
        btnLogin.setText(getString(R.string.login_name));
        setContentView(btnLogin);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
        setTitle(getString(R.string.login_name));
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void ResumeDatas() {
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh empty map on each tap, so the request carries nothing beyond the project name;
        // tag 1 is the value onSuccess tags this answer with.
        params = new HashMap<>();
        sendParams(apiAskService.userLogin(UserContants.ProjectName, params), 1);
    }

    @Override
    public void onSuccess(Response response, int tag) {
        super.onSuccess(response, tag);
        msg = new Message();
        // msg.obj is set whatever the body type, but only what 1 lets the handler read it as a
        // UserLoginBean.
        if (response.body() instanceof UserLoginBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }
}
