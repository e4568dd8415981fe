/*
 * A screen that shows only its layout; its title bar keeps the activity's label because setTitle
 * is never called.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.base.BaseActivity;
import com.seldalix.linhuaqianjiujinew.views.TopTitleBar;

public class LiebiaoActivity extends BaseActivity {

    TopTitleBar topLiebiao;

    @Override
    protected int createLayout() {
        return R.layout.activity_liebiao;
    }
}
