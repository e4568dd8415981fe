// Stand-in for androidx LinearLayoutManager (not served here): RecyclerView lays its items out in one column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
