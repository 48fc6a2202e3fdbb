package android.support.v7.widget;

import android.content.Context;

/**
 * A LinearLayoutManager that survives the RecyclerView's "inconsistency detected" index errors
 * while laying out: the error goes to its ScrollErrorListener instead of ending the app.
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {

    public interface ScrollErrorListener {
        void onError(Exception exception);
    }

    private ScrollErrorListener scrollErrorListener;

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollErrorListener(ScrollErrorListener listener) {
        scrollErrorListener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (scrollErrorListener == null) {
                throw e;
            }
            scrollErrorListener.onError(e);
        }
    }
}
