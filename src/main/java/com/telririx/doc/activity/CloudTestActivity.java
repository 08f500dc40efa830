/*
 * Lists error-text records from the server in pages of 30, with pull-to-refresh,
 * scroll-to-load-more and a keyword search. Each fetch goes through getErrTxts, which sends the
 * current start offset and the optional search term. onSuccess forwards the reply to the handler,
 * which replaces or extends listErrTxts and updates the adapter. The fields start and search are
 * shared by all these paths: refresh and search reset start to 0, and load-more adds 30 before
 * fetching. Tapping a row opens CloudEditDocActivity with that record, except for records whose
 * docType is 3.
 */
package com.telririx.doc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.longtu.base.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.telririx.doc.R;
import com.telririx.doc.adapter.ErrTxtAdapter;
import com.telririx.doc.listener.onLoadMoreListener;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.bean.ErrTxtBean;
import com.telririx.doclib.bean.ErrTxtsBean;
import com.telririx.doclib.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class CloudTestActivity extends BaseActivity implements OnRecyclerViewItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerDocs;
    private ErrTxtAdapter errTxtAdapter;
    /**
     * Backing list shared with errTxtAdapter. It is changed in place, so the adapter must be
     * notified after each change.
     */
    private List<ErrTxtBean> listErrTxts;
    private Message msg;
    private ErrTxtsBean errTxtsBean;
    /**
     * Offset of the next page; it is only ever set to 0 or raised by 30, so it stays a multiple of
     * 30.
     */
    private int start = 0;
    /**
     * Null or empty means no search parameter is sent.
     */
    private String search;
    /**
     * Kept so onConfirm can close the popup, because autoDismiss is off.
     */
    public BasePopupView inputPopupView;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 网络请求成功
                    // A zero offset means a refresh or a new search, so the old rows are dropped
                    // before the first page is added.
                    if (start == 0) {
                        listErrTxts.clear();
                    }
                    errTxtsBean = (ErrTxtsBean) msg.obj;
                    // A true isLoading tells the adapter that no further page should be requested;
                    // it becomes false only for a full page. For example, 30 records keep paging
                    // open, and the next scroll fetches from start 30. Twelve records, a non-zero
                    // state code or a null body stop paging until a refresh.
                    boolean isLoading = true;
                    if (errTxtsBean != null) {
                        if (errTxtsBean.getStateCode() == 0) {
                            if (errTxtsBean.getData() != null) {
                                if (errTxtsBean.getData().size() >= 30) {
                                    isLoading = false;
                                }
                                listErrTxts.addAll(errTxtsBean.getData());
                            }
                        }
                    }
                    errTxtAdapter.setLoading(isLoading);
                    errTxtAdapter.notifyDataSetChanged();
                    // The refresh spinner is stopped whatever the outcome.
                    swipeRefresh.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_clound_test);
    }

    @Override
    public void initViews() {
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerDocs = findViewById(R.id.recyclerDocs);
    }

    @Override
    public void initDatas() {
        setTitle("云端数据");
        // Sets the refresh spinner's end position to 150 pixels from the top.
        swipeRefresh.setProgressViewOffset(false, 0, 150);
        linearLayoutManager = new LinearLayoutManager(CloudTestActivity.this);
        recyclerDocs.setLayoutManager(linearLayoutManager);
        recyclerDocs.setItemAnimator(new DefaultItemAnimator());
        listErrTxts = new ArrayList<>();
        errTxtAdapter = new ErrTxtAdapter(listErrTxts, CloudTestActivity.this, this);
        recyclerDocs.setAdapter(errTxtAdapter);
        // The first load uses tag 1, while refresh and paging use tag 0; the tag is passed on to
        // sendParams.
        getErrTxts(1);
    }

    @Override
    public void setDatas() {

    }

    private void getErrTxts(int tag) {
        params = new HashMap<>();
        // start is sent as a string, for example "60" for the third page.
        params.put("start", "" + start);
        if (!StringUtils.isEmpty(search)) {
            params.put("search", search);
        }
        sendParams(apiAskService.errTxtLists(params), tag);
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        recyclerDocs.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // The adapter's loading flag, set by the handler, also serves as the end-of-data
                // gate.
                if (errTxtAdapter.isLoading()) {
                    return;
                }
                // The offset is raised only when this task runs 300 ms later, and the next page is
                // fetched right after.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start += 30;
                        getErrTxts(0);
                    }
                }, 300);
            }
        });
    }

    @Override
    public void onSuccess(Response response, int tag) {
        super.onSuccess(response, tag);
        msg = new Message();
        if (response.body() instanceof ErrTxtsBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }

    @Override
    public void OnItemClick(View v, int position) {
        // Positions past the end of listErrTxts are ignored, and so are docType 3 records below.
        if (position >= listErrTxts.size()) {
            return;
        }
        if (listErrTxts.get(position).getDocType() == 3) {
            return;
        }
        intent = new Intent(this, CloudEditDocActivity.class);
        intent.putExtra("errTxt", listErrTxts.get(position));
        // The tapped record's colour is set to the red resource id and its row is redrawn before
        // the editor opens.
        listErrTxts.get(position).setTextColor(R.color.color_red);
        errTxtAdapter.notifyItemChanged(position);
        Jump(intent);
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset happens inside the delayed task, so the handler sees start 0 and
                // clears the list.
                start = 0;
                getErrTxts(0);
            }
        }, 300);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home_xlsx, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                addEditDialog();
                break;
        }
        return true;
    }

    public void addEditDialog() {
        // The dialog opens with the current search term filled in. Because autoDismiss is off, it
        // is dismissed explicitly after confirming.
        inputPopupView = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .dismissOnBackPressed(Boolean.FALSE)
                .autoDismiss(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .asInputConfirm("搜索数据", null, search, "搜索关键词",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Confirming empty text clears the filter, because getErrTxts then
                                // sends no search parameter.
                                search = text;
                                start = 0;
                                getErrTxts(1);
                                if (inputPopupView != null) {
                                    inputPopupView.dismiss();
                                }
                            }
                        }, 10)
                .setConfirmText("保存")
                .show();
    }

    @Override
    public void OnItemLongClick(View v, int position) {

    }
}
