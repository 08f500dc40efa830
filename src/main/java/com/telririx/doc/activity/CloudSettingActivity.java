/*
 * Shows one switch that mirrors the stored WPS switch-account flag: setDatas loads the saved value
 * into it, and the checked-change listener writes each toggle back through SharedUtils.
 */
package com.telririx.doc.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.telririx.doc.R;
import com.telririx.doclib.activity.BaseActivity;
import com.telririx.doclib.utils.SharedUtils;

public class CloudSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private Switch switchAccount;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cloud_setting);
    }

    @Override
    public void initViews() {
        switchAccount = findViewById(R.id.switchAccount);
    }

    @Override
    public void initDatas() {
        setTitle(getString(R.string.cloud_setting_name));
    }

    @Override
    public void setDatas() {
        // The flag is read on each setDatas call, so the switch shows the saved state rather than
        // the layout default.
        switchAccount.setChecked(SharedUtils.getWpsSwitchAccount(this));
    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void setListener() {
        switchAccount.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchAccount:
                // The new state is saved right away, with no confirm step.
                SharedUtils.setWpsSwitchAccount(this, isChecked);
                break;
        }
    }
}
