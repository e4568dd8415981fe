/*
 * Shows the activity_inforenzheng layout; its back button, wired through onViewClicked, just
 * finishes the activity.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import butterknife.OnClick;

import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.base.BaseActivity;

public class InFoRenZhengActivity extends BaseActivity {

    @Override
    protected int createLayout() {
        return R.layout.activity_inforenzheng;
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
