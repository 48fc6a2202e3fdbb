/*
 * Routes the end of a DataSource request back to that source. Document-content requests go to
 * DataSource.handleDocumentResult. For other tasks it clears the owner's fetching flag and calls
 * onFetchSucceeded on result code 0. On any other code it picks refresh and page messages, reports
 * failure through onFetchComplete and calls onFetchFailed.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.util.NotifyService;

import java.util.Date;

/**
 * Special type of TaskListener that executes when the data source
 * finishes requesting news items from the API.
 */
class NewsFetchCallback implements TaskListener {
    final DataSource owner;

    NewsFetchCallback(DataSource list) {
        owner = list;
    }

    @Override
    public void onTaskFinished(Task task) {
        // Stamped before any branch, so lastFetchTime also moves on failures and on document
        // requests.
        owner.lastFetchTime = new Date().getTime();
        if (task instanceof DocContentRequest) {
            DataSource.handleDocumentResult(owner, (DocContentRequest) task);
            // The return skips the status handling below, so isFetching is not cleared here for
            // document requests.
            return;
        }
        int status = task.getResult().getCode();
        owner.isFetching = false;
        if (status == 0) {
            LogHelper.logVerbose(DataSource.TAG, "fetch news list success.");
            owner.onFetchSucceeded(task);
        } else {
            LogHelper.logVerbose(DataSource.TAG, "fetch news list failed.");
            int refreshStringId;
            int pageStringId;
            // Codes 3, 4, 6 and 7 get network-specific messages, 8 gets the generic one, and any
            // other nonzero code gets the server-error pair.
            switch (status) {
                case 3:
                    refreshStringId = R.string.refresh_no_network;
                    pageStringId = R.string.page_no_network;
                    break;
                case 4:
                    refreshStringId = R.string.refresh_network_transmission_error;
                    pageStringId = R.string.page_network_transmission_error;
                    break;
                case 6:
                    refreshStringId = R.string.refresh_no_response;
                    pageStringId = R.string.page_no_response;
                    break;
                case 7:
                    refreshStringId = R.string.refresh_network_timeout;
                    pageStringId = R.string.page_network_timeout;
                    break;
                case 8:
                    refreshStringId = R.string.refresh_other_error;
                    pageStringId = R.string.page_other_error;
                    break;
                default:
                    refreshStringId = R.string.refresh_server_error_code;
                    pageStringId = R.string.page_server_error_code;
                    break;
            }
            // A StreamCard sends no failure report while prefetched content is available;
            // onFetchFailed still runs in both branches.
            if ((owner instanceof StreamCard)) {
                if (!NotifyService.isPrefetchCacheAvailable()) {
                    owner.onFetchComplete(owner.startIndex, false, status, refreshStringId, pageStringId);
                }
            } else {
                owner.onFetchComplete(owner.startIndex, false, status, refreshStringId, pageStringId);
            }
            owner.onFetchFailed(task);
        }
    }

    @Override
    public void onCancel() {
        // Cancellation reports failure with code 1 and -1 for both message ids.
        owner.onFetchComplete(owner.startIndex, false, 1, -1, -1);
    }
}
