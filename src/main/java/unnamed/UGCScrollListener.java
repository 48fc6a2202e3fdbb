package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.ugc.view.impl.UGCActivity;

public class UGCScrollListener extends RecyclerView.OnScrollListener {

    final UGCActivity activity;

    public UGCScrollListener(UGCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = UGCActivity.getRecyclerView(activity).getLayoutManager();
        int visible = layoutManager.getChildCount();
        int total = layoutManager.getItemCount();
        // Stays 0 for other layout managers, which fails the firstVisibleItem > 2 check, so no
        // paging happens.
        int firstVisibleItem = 0;

        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }

        // near the end of the list: load the next page
        if ((visible + firstVisibleItem) > total - 2 && firstVisibleItem > 2) {
            // Example: 5 children visible from position 14 of 20 gives 19 > 18, which passes.
            // Paging then also needs fewer than 30 visible children and hasNoItems to be false.
            if (visible < 30 && !UGCActivity.getPresenter(activity).hasNoItems()) {
                UGCActivity.getPresenter(activity).loadNext();
            }
        }
    }
}
