/*
 * Tab index matches the fragment array: 0 is home, 1 is loans.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.base.BaseActivity;
import com.seldalix.linhuaqianjiujinew.ui.uibm.CenterBlistFragment;

/**
 * The start screen: the 首页 and 贷款 tabs. Both fragments stay added and the tabs only switch which
 * one shows, so HomeFragment handles product taps from every screen.
 */
public class MainActivity extends BaseActivity {

    private final Fragment[] fragments = {new HomeFragment(), new CenterBlistFragment()};
    private TextView[] tabs;

    @Override
    protected int createLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both go into fl_main in one transaction; the loan fragment is hidden only by showTab(0)
        // below.
        getFragmentManager().beginTransaction()
                .add(R.id.fl_main, fragments[0])
                .add(R.id.fl_main, fragments[1])
                .commit();
        tabs = new TextView[]{findViewById(R.id.tv_main_home), findViewById(R.id.tv_main_loan)};
        for (int i = 0; i < tabs.length; i++) {
            // Copy of i for the lambda, which needs an effectively final value.
            int tab = i;
            tabs[i].setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
    }

    private void showTab(int shown) {
        // 1 - shown picks the other tab, which works only while there are exactly two.
        getFragmentManager().beginTransaction().show(fragments[shown]).hide(fragments[1 - shown]).commit();
        // The chosen tab takes main_color_b and the other turns grey.
        tabs[shown].setTextColor(getColor(R.color.main_color_b));
        tabs[1 - shown].setTextColor(Color.GRAY);
    }
}
