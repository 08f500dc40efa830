/*
 * Shows the support QQ number and opens a QQ chat with it when tapped. initDatas requests the
 * customer info, and onSuccess hands the reply to the handler, which replaces the default number
 * with the server's value when one is present and displays it. A tap builds the chat link from
 * whichever number is current at that moment.
 */
package com.telririx.doc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.telririx.doc.R;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.bean.CustomerListsBean;
import com.telririx.doclib.utils.ValidateUtils;

import retrofit2.Response;

public class CustomerActivity extends BaseActivity {

    private TextView tvCustomer;
    private Message msg;
    private CustomerListsBean customerListsBean;
    /**
     * Used until a reply supplies a non-empty number, and kept if the reply has none.
     */
    private String onlineQQ = "123456789";

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 网络请求成功
                    customerListsBean = (CustomerListsBean) msg.obj;
                    // If the reply is null or has a non-zero state code, the label is never set
                    // and keeps its layout text, but taps still use the default number.
                    if (customerListsBean != null) {
                        if (customerListsBean.getStateCode() == 0) {
                            if (customerListsBean.getData() != null) {
                                setCustomer();
                            }
                        }
                    }
                    break;
            }
        }
    };

    private void setCustomer() {
        // An empty server value keeps the previous number but still refreshes the label.
        if (!StringUtils.isEmpty(customerListsBean.getData().getSuimi_customer())) {
            onlineQQ = customerListsBean.getData().getSuimi_customer();
        }
        tvCustomer.setText("在线客服QQ：" + onlineQQ);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_customer);
    }

    @Override
    public void initViews() {
        tvCustomer = findViewById(R.id.tvCustomer);
    }

    @Override
    public void initDatas() {
        setTitle("客服中心");
        getCustomer();
    }

    @Override
    public void setDatas() {

    }

    private void getCustomer() {
        sendParams(apiAskService.customerLists(), 0);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void setListener() {
        tvCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCustomer) {
            // Without the QQ client the mqqwpa link has no handler, so a toast is shown instead of
            // starting the intent.
            if (ValidateUtils.isQQClientAvailable(this)) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + onlineQQ;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                ToastUtils.show(this, "未安装QQ");
            }
        }
    }

    @Override
    public void onSuccess(Response response, int tag) {
        super.onSuccess(response, tag);
        msg = new Message();
        // Other bodies leave what at 0 and are ignored by the handler.
        if (response.body() instanceof CustomerListsBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }
}
