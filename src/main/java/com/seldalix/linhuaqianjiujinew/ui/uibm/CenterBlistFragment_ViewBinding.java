/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the inflated view and
 * assigns them to its fields, failing if either is missing or of another type; unbind sets both
 * fields back to null.
 */
package com.seldalix.linhuaqianjiujinew.ui.uibm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalix.linhuaqianjiujinew.R;

public class CenterBlistFragment_ViewBinding implements Unbinder {
  private CenterBlistFragment target;

  public CenterBlistFragment_ViewBinding(CenterBlistFragment target, View source) {
    this.target = target;

    target.rcl_list = Utils.findRequiredViewAsType(source, R.id.rcl_center_fragment_list, "field 'rcl_list'", RecyclerView.class);
    target.sw_ref = Utils.findRequiredViewAsType(source, R.id.swf_center, "field 'sw_ref'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CenterBlistFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl_list = null;
    target.sw_ref = null;
  }
}
