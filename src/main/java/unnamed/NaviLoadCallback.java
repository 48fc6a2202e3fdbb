/*
 * Receives the finished list request for NaviCategoryAdapter. On success it appends the items,
 * prepares the whole list and rebuilds sections; in every case it then tells the adapter's
 * listener whether more items exist.
 */
package unnamed;

import java.util.ArrayList;

class NaviLoadCallback implements TaskListener {
    final NaviCategoryAdapter adapter;

    NaviLoadCallback(NaviCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTaskFinished(Task task) {
        boolean hasMore;
        NaviListRequest naviListRequest = (NaviListRequest) task;
        hasMore = naviListRequest.hasMore();
        // Both the task result and the API result must succeed; otherwise items stay as they were.
        if (naviListRequest.getResult().isSuccess() && naviListRequest.getApiResult().isSuccess()) {
            ArrayList<CardItem2> loaded = naviListRequest.getItems();
            this.adapter.items.addAll(loaded);
            NaviCategoryAdapter.access$3200(this.adapter, this.adapter.items);
            this.adapter.rebuildSections();
            if (this.adapter.listener != null) {
                this.adapter.listener.onFetchCompleted(hasMore);
            }
        } else if (this.adapter.listener != null) {
            this.adapter.listener.onFetchCompleted(hasMore);
        }
    }

    @Override
    public void onCancel() {
    }
}
