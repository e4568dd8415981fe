/*
 * Subclasses supply only the layout id; bindings live from onCreate to onDestroy.
 */
package com.seldalix.linhuaqianjiujinew.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Shows the layout from createLayout and binds the subclass's views with its _ViewBinding.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Set in onCreate; onDestroy expects it to be non-null.
     */
    private Unbinder unbinder;

    protected abstract int createLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding, because the binding looks up its views in it.
        setContentView(createLayout());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
