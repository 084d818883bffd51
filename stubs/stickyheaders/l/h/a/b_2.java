// Stand-in for StickyHeadersRecyclerView (its header adapter interface, under the name and member names one caller
// implements: g = getHeaderId, e = onCreateHeaderViewHolder, f = onBindHeaderViewHolder).
package l.h.a;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface b_2<VH extends RecyclerView.ViewHolder> {
    long g(int position);

    VH e(ViewGroup parent);

    void f(VH holder, int position);
}
