/*
 * Builds a Retrofit ApiAskService for each screen in onCreate. Its OkHttp interceptor reads
 * UserContants.userBean on each request, so a sign-in affects later requests without rebuilding
 * the service. The five setup hooks run in a fixed order after the service exists, so initDatas
 * may already send requests. sendParams enqueues a call and routes the answer to onSuccess with a
 * tag the caller chooses. The class also holds navigation helpers, the VIP check and dialog, and
 * the document title lookup.
 */
package com.telririx.doclib.activity;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.telririx.doc.activity.VipRechargeActivity;
import com.telririx.doclib.R;
import com.telririx.doclib.api.ApiAskService;
import com.telririx.doclib.bean.UserBean;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.dao.Docs;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;

import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of every screen: runs setContentView, initViews, initDatas, setDatas and setListener on
 * create and ResumeDatas on resume, and sends requests to the app's server with the signed-in
 * user's token. Results arrive in onSuccess on the network thread.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Request parameters a subclass fills in before calling sendParams, as LoginActivity does.
     */
    public Map<String, String> params;
    public ApiAskService apiAskService;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Scratch Intent shared by subclasses and showVipDialog; each use overwrites it.
     */
    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Requests made while there is no user, or the user has no token, go out without the token
        // header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            UserBean user = UserContants.userBean;
            if (user == null || user.getToken() == null) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder().header("token", user.getToken()).build());
        }).build();
        // The base URL is read once per screen, so a changed value applies only to screens created
        // afterwards.
        apiAskService = new Retrofit.Builder()
                .baseUrl(SharedUtils.getBaseUrl(this))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiAskService.class);
        // Content is set before initViews and initDatas look up views, and listeners are attached
        // last, once data is in place.
        setContentView();
        initViews();
        initDatas();
        setDatas();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        ResumeDatas();
    }

    public abstract void setContentView();

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setDatas();

    public abstract void ResumeDatas();

    public abstract void setListener();

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the request; its answer goes to onSuccess with tag, a failure is toasted.
     */
    public <T> void sendParams(Call<T> call, final int tag) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Any HTTP answer lands here, including non-2xx ones, whose body Retrofit leaves
                // null, so subclasses check the body before using it.
                onSuccess(response, tag);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A failure never reaches onSuccess, so a subclass waiting on that tag gets no
                // call at all.
                runOnUiThread(() -> ToastUtils.show(BaseActivity.this, "网络请求失败"));
            }
        });
    }

    public void onSuccess(Response response, int tag) {
    }

    public void Jump(Intent intent) {
        startActivity(intent);
    }

    public void Jump(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void Jump(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Opens the sign-in screen.
     */
    public void login(Class<?> loginClass) {
        Jump(loginClass);
    }

    /**
     * With no signed-in user the result is false; only vip 1 counts.
     */
    public boolean isVip() {
        return UserContants.userBean != null && UserContants.userBean.getVip() == 1;
    }

    /**
     * Tells the user a feature is for VIPs; confirming opens the VIP screen, from names the caller.
     */
    public void showVipDialog(String content, String from) {
        new XPopup.Builder(this).asConfirm("VIP特权", content, () -> {
            intent = new Intent(this, VipRechargeActivity.class);
            intent.putExtra("from", from);
            Jump(intent);
        }, null).show();
    }

    /**
     * Titles the screen with the title of the document in extra docId.
     */
    protected void setDocTitle() {
        // A missing extra reads as id 0; a missing document or an empty title shows the untitled
        // string.
        Docs doc = DaoManager.getInstance(this).getDoc(getIntent().getLongExtra("docId", 0));
        setTitle(doc == null || StringUtils.isEmpty(doc.getTitle()) ? getString(R.string.untitled) : doc.getTitle());
    }

    /**
     * Records a document action (such as docx_create) on the server.
     */
    public void addHandle(String type) {
        // Sent with tag 0, so a subclass's onSuccess also receives this answer and must tell it
        // apart by tag.
        sendParams(apiAskService.handleRecord(type), 0);
    }
}
