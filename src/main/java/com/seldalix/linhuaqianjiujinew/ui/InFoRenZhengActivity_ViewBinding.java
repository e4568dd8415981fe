/*
 * Hooks InFoRenZhengActivity's back button to onViewClicked on top of the base activity bindings
 * done by the superclass. The one-argument constructor roots the lookup at the window's decor
 * view. The debouncing listener filters out rapid repeated taps.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.base.BaseActivity_ViewBinding;

public class InFoRenZhengActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InFoRenZhengActivity target;

    private View imgBack;

    public InFoRenZhengActivity_ViewBinding(InFoRenZhengActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InFoRenZhengActivity_ViewBinding(final InFoRenZhengActivity target, View source) {
        super(target, source);

        this.target = target;

        imgBack = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. The click listener is removed before the base bindings are
        // released, so the button no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        imgBack.setOnClickListener(null);
        imgBack = null;

        super.unbind();
    }
}
