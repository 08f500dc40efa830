/*
 * Creates a new Word document in the folder given by the "folderId" extra (default 1), either
 * blank or from an imported .doc or .docx file, and can otherwise show a list of Word templates.
 * Template data is requested through sendParams, comes back in onSuccess and is passed to the
 * Handler as message 1, which builds the adapter. Blank creation and imports both go through
 * createWord, which adds a database row, copies an imported file into the user's folder, then
 * calls goEdit to open the editor and close this screen. The isCreate flag blocks a second
 * creation until the delayed CREATEDOCX message clears it.
 */
package com.telririx.doc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.longtu.base.util.FileUtils;
import com.longtu.base.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.telririx.doc.R;
import com.telririx.doc.adapter.SelectTempAdapter;
import com.telririx.doc.listener.OnTempItemListener;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.activity.DocEditorActivity;
import com.telririx.doclib.activity.KdocsActivity;
import com.telririx.doclib.bean.BannerItemBean;
import com.telririx.doclib.bean.TemplateBean;
import com.telririx.doclib.bean.TemplateSelectBean;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.dao.Docs;
import com.telririx.doclib.event.DocEventMsg;
import com.telririx.doclib.listener.OnRecyclerViewItemClickListener;
import com.telririx.doclib.utils.KeyUtils;
import com.telririx.doclib.utils.SharedUtils;
import com.telririx.doclib.utils.UserContants;
import com.telririx.fileselectorlib.activity.FileSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class NewWordActivity extends BaseActivity implements OnRecyclerViewItemClickListener, SwipeRefreshLayout.OnRefreshListener,OnTempItemListener {

    private DaoManager daoManager;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerDocs;
    private SelectTempAdapter tempAdapter;
    /**
     * Set by createWord just before it creates a row, and cleared only by the CREATEDOCX message
     * 500 ms later, so repeated taps within that time create nothing.
     */
    private boolean isCreate=false;
    private TemplateSelectBean templateSelectBean;
    private int recommend = 1;
    private String order = "recommendTime";
    private int page = 1;
    private int num = 40;
    /**
     * docId is either the new row from createDoc or the existing row with the same title that the
     * overwrite dialog acts on; goEdit and sendUpdateUI both send it on.
     */
    private long docId, folderId;
    /**
     * Message code that the Handler uses to clear isCreate; it is not a request code.
     */
    private final static int CREATEDOCX = 20001;
    /**
     * Request code for the file selector; onActivityResult acts only on this code.
     */
    private final static int IMPORTDOCX = 20002;
    /**
     * filePath is the path of the picked file, or null for a blank document, and it decides which
     * editor goEdit opens; importTitle is that file's name without its extension.
     */
    private String filePath, importTitle;
    /**
     * Reused for each network response and overwritten on every call to onSuccess.
     */
    private Message msg;
    private Button btnGoVip;

    private static final int DOCXTYPE = 2;//Word类型标识
    private static final int DOCXCATEGORYID = 2;//Word分类标识


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_new_word);
    }

    @Override
    public void initViews() {
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerDocs = findViewById(R.id.recyclerDocs);
        btnGoVip = findViewById(R.id.btnGoVip);
    }

    @Override
    public void initDatas() {
        setTitle(getString(R.string.new_word));
        folderId = getIntent().getLongExtra("folderId", 1L);
        daoManager = DaoManager.getInstance(this);
        swipeRefresh.setProgressViewOffset(false, 0, 150);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerDocs.setLayoutManager(linearLayoutManager);

        // The template list is loaded only when the cloud flag is 1 and this build's version code
        // does not exceed the stored version. Otherwise a blank document is created at once and
        // the screen closes.
        int cloud = SharedUtils.getCloud(this);
        if (cloud == 1 && UserContants.verCode <= SharedUtils.getVersion(this)) {
            getTemplateLists(2);
        } else {
            //创建文档
            createWord(null);
        }

    }

    @Override
    public void setDatas() {

    }

    /**
     * @Title: setListener
     * @Description: 设置监听
     */
    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        btnGoVip.setOnClickListener(this);
    }

    @Override
    public void Refresh() {
        getTemplateLists(2);
    }

    /**
     * The flag is passed straight to sendParams and comes back in onSuccess; initDatas and Refresh
     * pass 2, and a swipe refresh passes 0.
     */
    private void getTemplateLists(int flag) {
        params = new HashMap<>();
        params.put("type", DOCXTYPE + "");
        params.put("categoryId", DOCXCATEGORYID + "");
        params.put("order", order);
        // Always page 1 with up to 40 templates.
        params.put("page", page + "");
        params.put("num", num + "");
        sendParams(apiAskService.tempSelect(params), flag);
    }
    /**
     * @param filePath
     * @return void
     * @Title: createWord
     * @Description: 创建Word文档
     */

    private void createWord(String filePath) {
        // A creation is already in progress, so the call does nothing.
        if(isCreate){
            return;
        }
        this.filePath = filePath;
        importTitle = "";
        // The title is the file name up to its last dot, for example "/sdcard/report.v2.docx"
        // becomes "report.v2"; a name with no dot is kept as it is.
        if (!StringUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            importTitle = file.getName();
            if (!StringUtils.isEmpty(importTitle)) {
                int p = importTitle.lastIndexOf(".");
                if (p > -1) {
                    importTitle = importTitle.substring(0, importTitle.lastIndexOf("."));
                }
            }
        }
        // If a document with the same title already exists, the user is asked whether to overwrite
        // it, and isCreate stays false so that cancelling leaves the screen usable.
        if (!StringUtils.isEmpty(importTitle)) {
            Docs docByTitle = daoManager.getDocByTitle(importTitle, KeyUtils.getDocTypes(3));
            if (docByTitle != null) {
                docId = docByTitle.getID();
                showImportDialog(docByTitle);
                return;
            }
        }
        isCreate=true;
        // Type 3 is stored for a blank document and type 4 for an import, the same type that the
        // overwrite path sets.
        docId = daoManager.createDoc(importTitle, folderId, StringUtils.isEmpty(filePath) ? 3 : 4);
        if (!StringUtils.isEmpty(filePath)) {
            // The file must be copied after createDoc, because copyFile reads the title and type
            // of the new row to build the target path.
            copyFile();
            addHandle("docx_import");
        } else {
            addHandle("docx_create");

        }
        goEdit(0);
        // goEdit has already called finish, so this delayed message is the only thing that resets
        // the guard.
        handler.sendEmptyMessageDelayed(CREATEDOCX,500);
    }

    /**
     * A blank document opens in DocEditorActivity and an imported one in KdocsActivity; type is 0
     * for a new document and 30001 after an overwrite.
     */
    private void goEdit(int type) {
        if (StringUtils.isEmpty(filePath)) {
            intent = new Intent(this, DocEditorActivity.class);
        } else {
            intent = new Intent(this, KdocsActivity.class);
        }
        intent.putExtra("docId", docId);
        intent.putExtra("type", type);
        sendUpdateUI();
        Jump(intent);
        finish();
    }

    /**
     * Copies the picked file into the user's folder as title plus the suffix of the document type,
     * then deletes the picked source file.
     */
    private void copyFile() {
        Docs doc = daoManager.getDoc(docId);
        // The folder is the base path of the root file followed by "/user_<userId>/", and it is
        // created if it is missing.
        String folderStringPath = doc.getFile().getRootFile().getBasePath() + "/user_" + DaoManager.userId + "/";
        if (!FileUtils.isFolderExist(folderStringPath)) {
            FileUtils.makeFolders(folderStringPath);
        }
        String fileEndWith = KeyUtils.getDocSuffix(doc.getType());
        String filePath = folderStringPath + doc.getTitle() + fileEndWith;
        // Any file already at the target path is deleted first, so an overwrite replaces the
        // stored content.
        if (FileUtils.isFileExist(filePath)) {
            FileUtils.deleteFile(filePath);
        }
        FileUtils.copyFile(this.filePath, filePath);
        FileUtils.deleteFile(this.filePath);
    }

    private void showImportDialog(Docs importDocx) {
        String title = KeyUtils.getDocPrefix(4);
        // The existing folder is named in the message only when it differs from the current folder
        // and is not folder 2.
        boolean isShowFolder = folderId != importDocx.getFolderId() && importDocx.getFolderId() != 2L;
        title += isShowFolder ? "已存在“" + importDocx.getFolder().getName() + "”文件下，是否覆盖？" : "已存在，是否覆盖？";

        new XPopup.Builder(this)
                .asConfirm("操作提醒", title,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A document found in folder 2 is moved into the current folder
                                // before it is overwritten.
                                if (importDocx.getFolderId() == 2) {
                                    daoManager.updateDocFolder(docId, folderId);
                                }
                                //更新此文档的状态
                                daoManager.updateDocStatus(docId, 0);
                                //统一改为导入文档的类型
                                daoManager.updateDocType(docId, 4);
                                //并把名字也改过来
                                daoManager.saveDocTitle(docId, importTitle);
                                addHandle("docx_import");
                                // The file is copied only after the type and title are updated, so
                                // the target name uses the import type and the new title.
                                copyFile();
                                goEdit(30001);
                            }
                        }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // On cancel the picked file at the filePath field is deleted, and nothing
                        // is created.
                        if (FileUtils.isFileExist(filePath)) {
                            FileUtils.deleteFile(filePath);
                        }
                    }
                }).show();
    }

    /**
     * Posts an EventBus event of type 8002 with the document id before the editor opens.
     */
    private void sendUpdateUI() {
        DocEventMsg docEventMsg = new DocEventMsg();
        docEventMsg.setType(8002);
        docEventMsg.setDocId(docId);
        EventBus.getDefault().post(docEventMsg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_doc, menu);
        MenuItem menuItem = menu.findItem(R.id.action_import);
        if (menuItem != null) {
            // Two spaces are added to the title of the import item, and it is drawn 1.1 times
            // larger in color363636.
            SpannableString sp = new SpannableString(menuItem.getTitle() + "  ");
            sp.setSpan(new RelativeSizeSpan(1.1F), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置大小
            sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NewWordActivity.this, R.color.color363636)), 0, sp.length(), 0);
            menuItem.setTitle(sp);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // Importing needs a logged-in user who is also a VIP; otherwise this opens login or
            // shows the VIP dialog.
            case R.id.action_import:
                if (UserContants.userBean == null) {
                    login(LoginActivity.class);
                } else {
                    if (!isVip()) {
                        showVipDialog("此功能VIP用户独享", "I");
                    } else {
                        importFile();
                    }
                }

                break;
        }

        // Returns true for every item, including items the switch does not handle.
        return true;
    }

    /**
     * Opens the file selector limited to .docx and .doc; the chosen path comes back through
     * onActivityResult.
     */
    public void importFile() {
        List<String> list = new ArrayList<>();
        list.add(".docx");
        list.add(".doc");
        intent = new Intent(this, FileSelectorActivity.class);
        intent.putStringArrayListExtra("fileTypes", (ArrayList<String>) list);
        Jump(intent, IMPORTDOCX);
    }

    @Override
    public void onRefresh() {
        // The reload runs 500 ms after the swipe and passes flag 0; message 1 then stops the
        // spinner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTemplateLists(0);
            }
        }, 500);
    }

    @Override
    public void onSearch() {
        intent=new Intent(this,SearchTempActivity.class);
        intent.putExtra("categoryId",DOCXCATEGORYID);
        intent.putExtra("searchType",4);
        intent.putExtra("folderId",folderId);
        Jump(intent);
    }

    @Override
    public void onTempMore() {
        intent=new Intent(this,SearchTempListsActivity.class);
        intent.putExtra("name", "Word|模板");
        intent.putExtra("categoryId",DOCXCATEGORYID);
        intent.putExtra("docType",4);
        Jump(intent);
    }

    @Override
    public void onTempBanner(BannerItemBean bean) {
        // Only banners of type 6 respond, leading to login when no user is set and to VIP recharge
        // otherwise.
        if (bean != null && bean.getType()==6) {
                if (UserContants.userBean == null) {
                    login(LoginActivity.class);
                } else {
                    Jump(VipRechargeActivity.class);
                }
            }
        }

    @Override
    public void onCreateDoc() {
        createWord(null);
    }

    @Override
    public void OnItemClick(View v, int position) {
        // If the list has not loaded or the position is out of range, the exception is caught and
        // the click does nothing.
        try {
            intent = new Intent(this, TempDetailsActivity.class);
            intent.putExtra("id", templateSelectBean.getData().getTemp().get(position).getId());
            intent.putExtra("folderId",folderId);
            intent.putExtra("docType",4);
            Jump(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void ResumeDatas() {
    }

    @Override
    public void OnItemLongClick(View v, int position) {
    }

    /**
     * The Handler brings network results and the delayed reset back to the thread that created the
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new adapter replaces the old one only when the state code is 0 and the data is
                // present.
                case 1:
                    TemplateSelectBean selectBean = (TemplateSelectBean) msg.obj;
                    if (selectBean != null) {
                        if (selectBean.getStateCode() == 0) {
                            if (selectBean.getData() != null) {
                                templateSelectBean = selectBean;
                                tempAdapter = new SelectTempAdapter(templateSelectBean.getData().getTemp(),templateSelectBean.getData().getBannerItem(), DOCXTYPE,NewWordActivity.this, NewWordActivity.this, NewWordActivity.this);
                                recyclerDocs.setAdapter(tempAdapter);
                            }

                        }
                    }

                    // The spinner is stopped for every message 1, even a failed or empty one.
                    swipeRefresh.setRefreshing(false);
                    break;
                case CREATEDOCX:
                    isCreate=false;
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnGoVip:
                if (UserContants.userBean == null) {
                    login(LoginActivity.class);
                } else {
                    Jump(VipRechargeActivity.class);
                }
                break;


        }
    }


    @Override
    public void onSuccess(Response response, int flag) {
        super.onSuccess(response, flag);
        msg = new Message();
        if (response.body() instanceof TemplateSelectBean) {
            // A body of any other type leaves what at 0, which the Handler ignores.
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMPORTDOCX) {
                importDocx(data);
            }
        }

    }

    /**
     * Starts creation only when the selector returns a non-empty "filePath" extra.
     */
    private void importDocx(Intent data) {
        if (data == null) {
            return;
        }
        String filePath = data.getStringExtra("filePath");
        if (!StringUtils.isEmpty(filePath)) {
            createWord(filePath);
        }
    }

}
