/*
 * Binds LiebiaoActivity's topLiebiao title bar by id after the superclass binds the base
 * activity's views; the one-argument constructor searches from the window's decor view. unbind
 * clears the field and stored target before calling the superclass unbind, and calling it twice
 * throws IllegalStateException.
 */
package com.seldalix.linhuaqianjiujinew.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.seldalix.linhuaqianjiujinew.R;
import com.seldalix.linhuaqianjiujinew.base.BaseActivity_ViewBinding;
import com.seldalix.linhuaqianjiujinew.views.TopTitleBar;

public class LiebiaoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LiebiaoActivity target;

    public LiebiaoActivity_ViewBinding(LiebiaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiebiaoActivity_ViewBinding(LiebiaoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.topLiebiao = Utils.findRequiredViewAsType(source, R.id.top_liebiao, "field 'topLiebiao'", TopTitleBar.class);
    }

    @Override
    public void unbind() {
        LiebiaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLiebiao = null;

        super.unbind();
    }
}
