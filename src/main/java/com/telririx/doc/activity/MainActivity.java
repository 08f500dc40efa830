/*
 * Fills a ListView with the ENTRIES labels, maps a tapped position to an Intent for the matching
 * screen, and starts it through BaseActivity.Jump. Positions 1 and 2 share the binding screen and
 * are told apart by the type extra. When a user is signed in, they also carry that user's current
 * mobile or email. The two new-document entries both pass folder 1.
 */
package com.telririx.doc.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telririx.doc.R;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.bean.UserBean;
import com.telririx.doclib.utils.UserContants;

/**
 * The launcher: lists the app's screens; a tap opens one with the extras it takes.
 */
public class MainActivity extends BaseActivity {

    /**
     * entryIntent switches on the index, so 0 is sign-in, 1 and 2 are binding and 7 and 8 are Word
     * and PPT; inserting a label shifts every later screen.
     */
    public static final String[] ENTRIES = {"登录", "绑定手机", "绑定邮箱", "云端设置", "云端数据", "客服中心", "意见反馈", "新建Word", "新建PPT"};
    private ListView listView;

    @Override
    public void setContentView() {
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
        setTitle(getString(R.string.app_name));
        // Turns off the up arrow that BaseActivity.onCreate enables, since this list is the first
        // screen.
        getActionBar().setDisplayHomeAsUpEnabled(false);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ENTRIES));
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void ResumeDatas() {
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> Jump(entryIntent(position)));
    }

    /**
     * Any position from 8 up falls to default, so a label appended after 新建PPT with no new case
     * would also open the PPT screen.
     */
    private Intent entryIntent(int position) {
        switch (position) {
            case 0:
                return new Intent(this, LoginActivity.class);
            case 1:
            case 2:
                // The list position itself becomes type: 1 for binding a mobile, 2 for an email.
                intent = new Intent(this, BindingActivity.class);
                intent.putExtra("type", position);
                // Only the value being bound is passed: a mobile extra would win over an email.
                UserBean user = UserContants.userBean;
                if (user != null && user.getUser_binding() != null) {
                    UserBean.UserBindingBean binding = user.getUser_binding();
                    intent.putExtra(position == 1 ? "mobile" : "email", position == 1 ? binding.getMobile() : binding.getEmail());
                }
                return intent;
            case 3:
                return new Intent(this, CloudSettingActivity.class);
            case 4:
                return new Intent(this, CloudTestActivity.class);
            case 5:
                return new Intent(this, CustomerActivity.class);
            case 6:
                return new Intent(this, FeedbackActivity.class);
            case 7:
                return new Intent(this, NewWordActivity.class).putExtra("folderId", 1L);
            default:
                return new Intent(this, NewPptxActivity.class).putExtra("folderId", 1L);
        }
    }
}
