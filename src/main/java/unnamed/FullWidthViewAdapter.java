/*
 * Adapter base that stretches each bound item view to MATCH_PARENT in both width and height,
 * reusing the view's existing layout params when it has them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class FullWidthViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  public FullWidthViewAdapter() {
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    View itemView = holder.itemView;
    ViewGroup.LayoutParams params;
    // With no params yet a new pair is created; otherwise the existing object is mutated, and
    // setLayoutParams below applies either case so the change takes effect.
    if (itemView.getLayoutParams() == null) {
      params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      params = itemView.getLayoutParams();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    itemView.setLayoutParams(params);
  }
}
