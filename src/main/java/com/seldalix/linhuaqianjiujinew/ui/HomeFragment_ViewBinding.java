/*
 * Connects HomeFragment's two layout-backed fields by looking up rcl_remen and sw_ref by id in the
 * given root and casting them; a missing or mistyped view fails immediately. unbind clears both
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.linhuaqianjiujinew.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.rcl_remen = Utils.findRequiredViewAsType(source, R.id.rcl_home_fragment_remen, "field 'rcl_remen'", RecyclerView.class);
        target.sw_ref = Utils.findRequiredViewAsType(source, R.id.swf_home, "field 'sw_ref'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcl_remen = null;
        target.sw_ref = null;
    }
}
