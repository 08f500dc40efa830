/*
 * Collects a contact handle and feedback text and posts them to the server. onClick checks that
 * both fields are non-empty and then sends them through sendParams. onSuccess passes the reply to
 * the handler, which shows the server message and closes the screen only when the state code is 0.
 */
package com.telririx.doc.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.telririx.doc.R;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.bean.CommonBean;

import java.util.HashMap;

import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    private EditText etContact;
    private EditText etContent;
    private Button btnSubmit;
    private CommonBean commonBean;
    private Message msg;

    /**
     * Created on the activity's thread, so the toast and finish() run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 网络请求成功
                    commonBean = (CommonBean) msg.obj;
                    if (commonBean != null) {
                        ToastUtils.show(FeedbackActivity.this, commonBean.getMsg());
                        // A non-zero state code keeps the form and its text, so the user can
                        // submit again.
                        if (commonBean.getStateCode() == 0) {
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initViews() {
        etContact = findViewById(R.id.etContact);
        etContent = findViewById(R.id.etContent);
        btnSubmit = findViewById(R.id.btnSubmit);
    }

    @Override
    public void initDatas() {
        setTitle(getString(R.string.feedback_name));
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, since only btnSubmit registers this listener in setListener.
        // Contact is checked before content, so if both are empty only the contact prompt appears.
        if (StringUtils.isEmpty(etContact.getText().toString())) {
            ToastUtils.show(FeedbackActivity.this, "请输入微信/QQ");
            return;
        }
        if (StringUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show(FeedbackActivity.this, "请输入反馈内容");
            return;
        }
        params = new HashMap<>();
        // Values are sent exactly as entered, without trimming, under the keys contactUs and
        // description.
        params.put("contactUs", etContact.getText().toString());
        params.put("description", etContent.getText().toString());
        sendParams(apiAskService.feedback(params), 1);
    }

    @Override
    public void onSuccess(Response response, int tag) {
        super.onSuccess(response, tag);
        msg = new Message();
        // Bodies of other types leave what at 0 and are dropped by the handler.
        if (response.body() instanceof CommonBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }
}
