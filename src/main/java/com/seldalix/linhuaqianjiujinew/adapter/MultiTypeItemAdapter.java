/*
 * Positions run headers, then data, then the optional footer, and the view type says which: each
 * header gets its own negative type below the footer's -1, and data rows share type 0. Subclasses
 * create and fill data rows. This class creates the header and footer holders and keeps a small
 * load state that binding the footer moves forward.
 */
package com.seldalix.linhuaqianjiujinew.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views, then the data rows, then, once a load-more listener is set, a footer that shows the
 * paging state. After showLoadEndForOnce, binding the footer asks the listener for the next page,
 * once; after showLoadEndForAll it only says that nothing more comes.
 */
public abstract class MultiTypeItemAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_FOOTER = -1;
    /**
     * END_ONCE turns into ASKED when the footer is bound, so one page end gives one onLoadMore;
     * END_ALL stays until showLoadEndForOnce is called again.
     */
    private static final int LOAD_IDLE = 0, LOAD_END_ONCE = 1, LOAD_ASKED = 2, LOAD_END_ALL = 3;

    private final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private OnLoadMoreListener onLoadMoreListener;
    private int loadState = LOAD_IDLE;

    protected abstract ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void convert(ViewHolder holder, T t, int position);

    public void addHeaderView(View header) {
        headers.add(header);
    }

    public MultiTypeItemAdapter<T> clear() {
        data.clear();
        return this;
    }

    public MultiTypeItemAdapter<T> addAll(List<T> list) {
        data.addAll(list);
        return this;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void showLoadEndForOnce() {
        loadState = LOAD_END_ONCE;
        notifyDataSetChanged();
    }

    public void showLoadEndForAll() {
        loadState = LOAD_END_ALL;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer counts only while a listener is set, so without one getItemViewType never
        // reaches the footer branch.
        return headers.size() + data.size() + (onLoadMoreListener == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header i gets type -2 - i, e.g. the second header (position 1) gets -3, so each
            // header keeps its own view.
            return TYPE_FOOTER - 1 - position;
        }
        return position - headers.size() < data.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_FOOTER) {
            // Reverses the header type: -3 gives index 1.
            return new ViewHolder(headers.get(TYPE_FOOTER - 1 - viewType));
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            return new ViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position - headers.size();
        // Header views are used as they are, so nothing is bound.
        if (index < 0) {
            return;
        }
        if (index < data.size()) {
            convert(holder, data.get(index), index);
            return;
        }
        ((TextView) holder.itemView).setText(loadState == LOAD_END_ALL ? "没有更多了" : loadState == LOAD_IDLE ? "" : "加载中…");
        // The state changes before the call, so a rebind during onLoadMore does not ask a second
        // time.
        if (loadState == LOAD_END_ONCE) {
            loadState = LOAD_ASKED;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
