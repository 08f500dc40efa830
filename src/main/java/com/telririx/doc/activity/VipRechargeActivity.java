package com.telririx.doc.activity;

import com.telririx.doc.R;

/**
 * Stand-in for the VIP purchase screen: no payment can be made here, so it only says so and the
 * user stays unpaid.
 */
public class VipRechargeActivity extends InfoActivity {

    @Override
    public void initDatas() {
        setTitle(getString(R.string.vip_name));
        tvInfo.setText(getString(R.string.vip_unpaid));
    }
}
