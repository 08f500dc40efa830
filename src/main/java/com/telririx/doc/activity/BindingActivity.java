/*
 * Lets the user bind a mobile number or an email address to the account, with the intent extra
 * "type" choosing the mode (2 gives the email setup, any other value the phone setup). initDatas
 * reads the extras and configures the single input field, and onClick validates the value and
 * submits it through sendParams. The reply comes back in onSuccess, which forwards the body to the
 * handler. On a zero state code the handler writes the new value into the cached
 * UserContants.userBean, saves it as JSON and closes the screen. An optional skip menu item
 * appears only when the "skip" extra is true, and it also just closes the screen.
 */
package com.telririx.doc.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.telririx.doc.R;
import com.telririx.doc.view.ClearEditText;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.bean.CommonBean;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;
import com.telririx.doclib.utils.ValidateUtils;

import java.util.HashMap;

import retrofit2.Response;

public class BindingActivity extends BaseActivity {

    /**
     * Single input used for both modes; setEditText sets its hint, icon, keyboard and length
     * limit.
     */
    private ClearEditText etContent;
    private Button btnBinding;
    /**
     * 1 means mobile and 2 means email, but onClick treats any value other than 1 as email.
     */
    private int type = 1;
    private Message msg;
    private CommonBean commonBean;
    private String mobile;
    private String email;
    /**
     * Decides whether onCreateOptionsMenu adds the skip item.
     */
    private boolean skip = false;

    /**
     * Created with no Looper argument, so it runs on the thread that built the activity; the toast
     * and finish() calls below happen there, not on the network callback thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 网络请求成功
                    commonBean = (CommonBean) msg.obj;
                    if (commonBean != null) {
                        ToastUtils.show(BindingActivity.this, commonBean.getMsg());
                        // A non-zero state code leaves the screen open after the toast, so the
                        // user can correct the value.
                        if (commonBean.getStateCode() == 0) {
                            if (UserContants.userBean != null) {
                                if (type == 1) {
                                    // The saved value is read back from the field when the reply
                                    // arrives, not taken from the request parameters.
                                    UserContants.userBean.getUser_binding().setMobile(etContent.getText().toString());
                                } else {
                                    UserContants.userBean.getUser_binding().setEmail(etContent.getText().toString());
                                }
                                // Saving the whole bean keeps the stored user info in step with
                                // the in-memory copy.
                                SharedUtils.setUserInfo(BindingActivity.this, new Gson().toJson(UserContants.userBean));
                            }
                            finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_binding);
    }

    @Override
    public void initViews() {
        etContent = findViewById(R.id.etContent);
        btnBinding = findViewById(R.id.btnBinding);
    }

    @Override
    public void initDatas() {
        // The extras are read before setEditText because the field setup depends on type;
        // etContent must already have been set by initViews.
        skip = getIntent().getBooleanExtra("skip", false);
        type = getIntent().getIntExtra("type", 1);
        mobile = getIntent().getStringExtra("mobile");
        email = getIntent().getStringExtra("email");
        setEditText();
        // If both extras are present the mobile number wins, whatever the type, and the cursor is
        // placed after the prefilled text.
        if (!StringUtils.isEmpty(mobile)) {
            etContent.setText(mobile);
            etContent.setSelection(mobile.length());
        } else if (!StringUtils.isEmpty(email)) {
            etContent.setText(email);
            etContent.setSelection(email.length());
        }
    }

    private void setEditText() {
        Drawable drawLeft = null;
        if (type == 2) {
            //2是邮箱
            setTitle(getString(R.string.binding_email_name));
            drawLeft = ContextCompat.getDrawable(this, R.mipmap.icon_email);
            etContent.setHint(getString(R.string.hint_email));
            etContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // Email input is capped at 20 characters; phone input is capped at 11 below.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            //1是手机
            setTitle(getString(R.string.binding_mobile_name));
            drawLeft = ContextCompat.getDrawable(this, R.mipmap.icon_phone);
            etContent.setHint(getString(R.string.hint_mobile));
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
        // minimum width and height.
        drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
        etContent.setCompoundDrawables(drawLeft, null, null, null);
    }

    @Override
    public void setDatas() {
        etContent.requestFocus();
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void setListener() {
        btnBinding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBinding) {
            // Empty input only shows a prompt. A non-empty value that fails the mobile or email
            // check shows a format error and sends nothing.
            if (!StringUtils.isEmpty(etContent.getText().toString())) {
                params = new HashMap<>();
                if (type == 1) {
                    if (ValidateUtils.isMobile(etContent.getText().toString())) {
                        params.put("mobile", etContent.getText().toString());
                    } else {
                        ToastUtils.show(BindingActivity.this, "手机格式错误");
                        return;
                    }
                } else {
                    if (ValidateUtils.isEmail(etContent.getText().toString())) {
                        params.put("email", etContent.getText().toString());
                    } else {
                        ToastUtils.show(BindingActivity.this, "邮箱格式错误");
                        return;
                    }
                }
                // The request is sent with tag 1, and the reply is handled in onSuccess.
                sendParams(apiAskService.userBinding(params), 1);
            } else {
                ToastUtils.show(this, type == 1 ? "请输入手机号" : "请输入邮箱");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (skip) {
            getMenuInflater().inflate(R.menu.menu_binding, menu);
            MenuItem itemSkip = menu.findItem(R.id.action_jump);
            if (itemSkip != null) {
                // Two trailing spaces pad the title, and the whole string is enlarged 1.1 times
                // and recoloured.
                SpannableString styledString = new SpannableString(itemSkip.getTitle() + "  ");
                styledString.setSpan(new RelativeSizeSpan(1.1f), 0, styledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color363636)), 0, styledString.length(), 0);
                itemSkip.setTitle(styledString);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_jump:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onSuccess(Response response, int tag) {
        super.onSuccess(response, tag);
        msg = new Message();
        // Any other body leaves what at 0, which the handler ignores, although obj is still set.
        if (response.body() instanceof CommonBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }


}
