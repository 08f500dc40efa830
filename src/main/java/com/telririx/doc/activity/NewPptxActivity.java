/*
 * Lets the user start a presentation document, either blank, from a template list loaded from the
 * server, or by importing a .ppt/.pptx file picked in a file selector. The template request's
 * response comes back through onSuccess, is forwarded to the handler, and the handler installs a
 * SelectTempAdapter whose callbacks come back into this activity. Creation and import both go
 * through createPptx, which records a doc of type 6 in the DaoManager database, copies any
 * imported file into the user's folder and opens KdocsActivity. The isCreate flag and a delayed
 * handler message keep repeated taps from creating several docs at once.
 */
package com.telririx.doc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.telririx.doclib.activity.KdocsActivity;
import com.telririx.doclib.bean.BannerItemBean;
import com.telririx.doclib.bean.TemplateSelectBean;
import com.telririx.doclib.dao.DaoManager;
import com.telririx.doclib.dao.Docs;
import com.telririx.doclib.event.DocEventMsg;
import com.telririx.doclib.listener.OnRecyclerViewItemClickListener;
import com.telririx.doclib.utils.KeyUtils;
import com.telririx.doclib.utils.UserContants;
import com.telririx.fileselectorlib.activity.FileSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@SuppressLint("NonConstantResourceId")
public class NewPptxActivity extends BaseActivity implements OnRecyclerViewItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnTempItemListener {
    
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerDocs;
    private Button btnGoVip;
    
    /**
     * CREATEPPTX is both the handler message that clears isCreate and distinct from IMPORTPPTX,
     * which is the activity request code for the file selector.
     */
    private static final int CREATEPPTX = 20001;
    private static final int IMPORTPPTX = 20002;
    
    private static final int PPTXTYPE=1;
    private static final int PPTXCATEGORYID=1;
    
    /**
     * Set when a doc is created and cleared 500 ms later by the CREATEPPTX message, so createPptx
     * ignores calls made in that window.
     */
    private boolean isCreate=false;
    private int recommend=1;
    /**
     * filePath and importTitle are set by createPptx and read later by copyFile and the overwrite
     * dialog, so they must be assigned before either runs.
     */
    private String order="recommendTime", filePath, importTitle;
    private int page = 1, num = 40;
    private SelectTempAdapter tempAdapter;
    private TemplateSelectBean templateSelectBean;
    
    /**
     * docId is the doc being created or overwritten; copyFile, goEdit and sendUpdateUI all read
     * it, so it must be set first.
     */
    private long folderId, docId;
    private Message msg;
    private DaoManager daoManager;
    
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 1:
                    TemplateSelectBean selectBean = (TemplateSelectBean) message.obj;
                    // A null bean, a nonzero state code or null data leaves the current adapter in
                    // place, but the refresh spinner is still stopped below.
                    if(selectBean!=null&&selectBean.getStateCode()==0){
                        if (selectBean.getData() != null) {
                            templateSelectBean = selectBean;
                            // The adapter is rebuilt from the whole response, and this activity is
                            // passed three times as its item, template and refresh listener.
                            tempAdapter = new SelectTempAdapter(templateSelectBean.getData().getTemp(), templateSelectBean.getData().getBannerItem(), 1, NewPptxActivity.this, NewPptxActivity.this, NewPptxActivity.this);
                            recyclerDocs.setAdapter(tempAdapter);
                        }
                    }
                    swipeRefresh.setRefreshing(false);
                    break;
                case CREATEPPTX:
                    isCreate=false;
                    break;
            }
        }
    };
    
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_new_pptx);
    }
    
    @Override
    public void initViews() {
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerDocs = findViewById(R.id.recyclerDocs);
        btnGoVip = findViewById(R.id.btnGoVip);
    }
    
    @Override
    public void initDatas() {
        setTitle(getString(R.string.new_pptx));
        
        // Defaults to folder 1 when the caller gives no folder.
        folderId = getIntent().getLongExtra("folderId", 1);
        
        daoManager = DaoManager.getInstance(this);
        
        swipeRefresh.setProgressViewOffset(false, 0, 150);
        
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerDocs.setLayoutManager(linearLayoutManager);
        
        // The first load uses action 2, as Refresh does; pull-to-refresh uses action 0.
        getTemplateLists(2);
    }
    
    private void getTemplateLists(int action) {
        params = new HashMap<>();
        params.put("type", ""+PPTXTYPE);
        params.put("categoryId", ""+PPTXCATEGORYID);
        params.put("recommend", "" + recommend);
        params.put("order", order);
        params.put("page", "" + page);
        params.put("num", "" + num);
        // The response arrives in onSuccess and is posted to the handler as message 1.
        sendParams(apiAskService.tempSelect(params), action);
    }
    
    @Override
    public void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        btnGoVip.setOnClickListener(this);
    }
    
    @Override
    public void ResumeDatas() {
    
    }
    
    @SuppressLint("ResourceAsColor")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_doc, menu);
        
        MenuItem item = menu.findItem(R.id.action_import);
        if (item != null) {
            // Two spaces are appended to the title before the whole text is enlarged 1.1 times and
            // recolored.
            SpannableString spanString = new SpannableString(item.getTitle() + "  ");
            spanString.setSpan(new RelativeSizeSpan(1.1f), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color363636)), 0, spanString.length(), 0);
            item.setTitle(spanString);
        }
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        
        switch (id) {
            case android.R.id.home:
                NewPptxActivity.this.finish();
                break;
            // Import needs a logged-in user first and then VIP status; otherwise the login screen
            // or the VIP dialog opens instead.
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
        
        return true;
    }
    
    public void importFile() {
        List<String> fileTypes = new ArrayList<>();
        fileTypes.add(".pptx");
        fileTypes.add(".ppt");
        intent = new Intent(this, FileSelectorActivity.class);
        intent.putStringArrayListExtra("fileTypes", (ArrayList<String>) fileTypes);
        Jump(intent, IMPORTPPTX);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK, such as a cancelled file picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMPORTPPTX:
                    importPptx(intent);
                    break;
            }
        }
    }
    
    private void importPptx(Intent intent) {
        if (intent == null) {
            return;
        }
        
        // A missing or empty path ends the import without creating anything.
        String filePath = intent.getStringExtra("filePath");
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        
        createPptx(filePath);
    }
    
    private void createPptx(String filePath) {
        // Returns at once while a creation from the last 500 ms is still pending.
        if(isCreate){return;}
        
        this.filePath = filePath;
        importTitle = "";
        if (!StringUtils.isEmpty(filePath)) {
            File pptxFile = new File(filePath);
            importTitle = pptxFile.getName();
            // Only the last extension is stripped: "/sdcard/a.b.pptx" gives "a.b", and a name with
            // no dot is kept whole.
            int index = importTitle.lastIndexOf(".");
            if (index > -1) {
                importTitle = importTitle.substring(0, importTitle.lastIndexOf("."));
            }
        }
        
        // A blank doc (null path) has an empty title, so it skips the duplicate check and is
        // always created new.
        if (!StringUtils.isEmpty(importTitle)) {
            Docs importPptx = daoManager.getDocByTitle(importTitle, KeyUtils.getDocTypes(6));
            if (importPptx != null) {
                // A doc of the same title already exists, so the user chooses to overwrite it;
                // isCreate stays false so another import can still be started.
                docId = importPptx.getID();//导入的Pptx已存在
                showImportDialog(importPptx);
                return;
            }
        }
        
        isCreate=true;
        // The new doc goes into the current folder with type 6, and its id is needed by copyFile
        // below.
        docId = daoManager.createDoc(importTitle, folderId, 6);
        if (!StringUtils.isEmpty(filePath)) {
            copyFile();
            //导入pptx_import
            addHandle("pptx_import");
        } else {
            //创建pptx_create
            addHandle("pptx_create");
        }
        
        // Editor mode 0 is used for new docs; the overwrite path uses 30001.
        goEdit(0);
        
        // goEdit has already called finish, but the delayed message still clears isCreate.
        handler.sendEmptyMessageDelayed(CREATEPPTX, 500);
    }
    
    private void goEdit(int editMode) {
        // sendUpdateUI posts the event before the editor is launched, and the activity then
        // closes, so pressing back does not return here.
        intent = new Intent(this, KdocsActivity.class);
        intent.putExtra("docId", docId);
        intent.putExtra("type", editMode);
        sendUpdateUI();
        Jump(intent);
        finish();
    }
    
    private void copyFile() {
        Docs doc = daoManager.getDoc(docId);
        // The target is <root base path>/user_<userId>/; the folder is created if missing.
        String folderPath = doc.getFile().getRootFile().getBasePath() + "/user_" + DaoManager.userId + "/";
        if (!FileUtils.isFolderExist(folderPath)) {
            FileUtils.makeFolders(folderPath);
        }
        // The copy is named from the doc's stored title plus the suffix for its type, and any file
        // of that name is replaced.
        String fileName = folderPath + doc.getTitle() + KeyUtils.getDocSuffix(doc.getType());
        if (FileUtils.isFileExist(fileName)) {
            FileUtils.deleteFile(fileName);
        }
        FileUtils.copyFile(filePath, fileName);
        
        // The picked source file is deleted once it has been copied.
        FileUtils.deleteFile(filePath);
    }
    
    private void showImportDialog(Docs importPptx) {
        String docPrefix = KeyUtils.getDocPrefix(6);
        String content = "已存在，是否覆盖？";
        // folder 2 is treated specially: the existing doc is moved back into the current folder on overwrite
        if (folderId != importPptx.getFolderId() && importPptx.getFolderId() != 2L) {
            content = "已存在“" + importPptx.getFolder().getName() + "”文件下，是否覆盖？";
        }
        content = docPrefix + content;
        new XPopup.Builder(NewPptxActivity.this).asConfirm("操作提醒", content, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                //覆盖
                if (importPptx.getFolderId() == 2L) {
                    // A doc found in folder 2 is moved into the current folder before it is
                    // reused.
                    daoManager.updateDocFolder(docId, folderId);
                }
                // Status is reset to 0 and the title rewritten before the file is copied over the
                // existing doc's file.
                daoManager.updateDocStatus(docId, 0);
                daoManager.saveDocTitle(docId, importTitle);
                //导入pptx_import
                addHandle("pptx_import");
                copyFile();
                goEdit(30001);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling the overwrite still deletes the picked source file.
                if (FileUtils.isFileExist(filePath)) {
                    FileUtils.deleteFile(filePath);
                }
            }
        }).show();
    }
    
    private void sendUpdateUI() {
        DocEventMsg eventMsg = new DocEventMsg();
        // Event type 8002 carries the id of the doc that was created or overwritten.
        eventMsg.setType(8002);
        eventMsg.setDocId(docId);
        EventBus.getDefault().post(eventMsg);
    }
    
    @Override
    public void OnItemClick(View view, int position) {
        try {
            intent = new Intent(NewPptxActivity.this, TempDetailsActivity.class);
            // The position indexes the same template list that was given to the adapter, so a
            // click before any response has loaded has no list to read from.
            intent.putExtra("id", templateSelectBean.getData().getTemp().get(position).getId());
            intent.putExtra("folderId", folderId);
            intent.putExtra("docType", 6);
            Jump(intent);
        } catch (Exception e) {
        
        }
    }
    
    @Override
    public void OnItemLongClick(View view, int position) {
    
    }
    
    @Override
    public void onSuccess(Response response, int index) {
        super.onSuccess(response, index);
        msg = new Message();
        // Responses that are not a TemplateSelectBean keep what at 0, which no handler case
        // matches, so they are dropped.
        if (response.body() instanceof TemplateSelectBean) {
            msg.what = 1;
        }
        msg.obj = response.body();
        handler.sendMessage(msg);
    }
    
    @Override
    public void onRefresh() {
        // The reload starts 500 ms after the pull gesture.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTemplateLists(0);
            }
        }, 500);
    }
    
    @Override
    public void setDatas() {
    
    }
    
    @Override
    public void onSearch() {
        intent = new Intent(NewPptxActivity.this, SearchTempActivity.class);
        // Searches are limited to the presentation category and doc type 6, and a created doc goes
        // into the current folder.
        intent.putExtra("categoryId", PPTXCATEGORYID);
        intent.putExtra("searchType", 6);
        intent.putExtra("folderId", folderId);
        Jump(intent);
    }
    
    @Override
    public void onTempMore() {
        intent = new Intent(NewPptxActivity.this, SearchTempListsActivity.class);
        intent.putExtra("name", "PPT|模板");
        intent.putExtra("categoryId", PPTXCATEGORYID);
        intent.putExtra("docType", 6);
        Jump(intent);
    }
    
    @Override
    public void onTempBanner(BannerItemBean banner) {
        // Only banners of type 6 respond, opening VIP recharge after a login check; other banner
        // types do nothing.
        if (banner != null && banner.getType() == 6) {
            if (UserContants.userBean == null) {
                login(LoginActivity.class);
                return;
            }
            Jump(VipRechargeActivity.class);
        }
    }
    
    @Override
    public void onCreateDoc() {
        if (UserContants.userBean == null) {
            login(LoginActivity.class);
        } else {
            // A null path makes createPptx create an empty-titled blank doc with no file copy.
            createPptx(null);
        }
    }
    
    @Override
    public void Refresh() {
        getTemplateLists(2);
    }
    
    @Override
    public void onClick(View v) {
        // The VIP button also requires login before it opens the recharge screen.
        switch (v.getId()) {
            case R.id.btnGoVip:
                if (UserContants.userBean == null) {
                    login(LoginActivity.class);
                } else {
                    Jump(VipRechargeActivity.class);
                }
                break;
        }
    }
}
