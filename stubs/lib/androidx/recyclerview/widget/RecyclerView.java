// Stand-in for androidx RecyclerView, which the registries reachable here don't serve. It creates
// and binds a view for every item, lays them out in one column (LinearLayoutManager) or in rows of
// a GridLayoutManager's span count, applies and draws the item decorations, rebuilds when the
// adapter notifies a change, and scrolls by drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<Rect> frames = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private Adapter<ViewHolder> adapter;
    private LayoutManager layoutManager;
    private int contentHeight;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        this.adapter = (Adapter<ViewHolder>) adapter;
        // A null adapter throws here, unlike androidx, which accepts null and clears the list.
        adapter.recyclerView = this;
        rebuild();
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /**
     * Every item gets its own view and binding at once, and each change drops and recreates them
     * all, unlike androidx, which creates only the views on screen and recycles ViewHolders.
     */
    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With no layout manager set, the items fall into one column, unlike androidx, which skips
        // layout until one is set.
        int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int cell = MeasureSpec.getSize(widthSpec) / spans;
        int rowTop = 0, rowHeight = 0;
        frames.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect rect = new Rect();
                decoration.getItemOffsets(rect, child, this, state);
                offsets.set(offsets.left + rect.left, offsets.top + rect.top, offsets.right + rect.right, offsets.bottom + rect.bottom);
            }
            if (i % spans == 0) {
                rowTop += rowHeight;
                rowHeight = 0;
            }
            int height = child.getLayoutParams().height;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cell - offsets.left - offsets.right), MeasureSpec.EXACTLY),
                    height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int left = i % spans * cell + offsets.left, top = rowTop + offsets.top;
            frames.add(new Rect(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight()));
            rowHeight = Math.max(rowHeight, offsets.top + child.getMeasuredHeight() + offsets.bottom);
        }
        contentHeight = rowTop + rowHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < Math.min(frames.size(), getChildCount()); i++) {
            Rect frame = frames.get(i);
            getChildAt(i).layout(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < contentHeight - getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scrolling follows the finger only, with no fling on release, unlike androidx.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int scroll = getScrollY() + (int) (lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(scroll, contentHeight - getHeight())));
        }
        lastY = event.getY();
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
