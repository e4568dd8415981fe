/*
 * Adapter that inflates every data row from one layout given to the constructor; subclasses write
 * only convert.
 */
package com.seldalix.linhuaqianjiujinew.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class CommonAdapter<T> extends MultiTypeItemAdapter<T> {

    private final int layoutId;

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
