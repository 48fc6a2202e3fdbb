/*
 * Pull-to-refresh listener for the purchase record list. A refresh gesture asks the activity to
 * refresh its records, and the pull-down scroll notification is ignored.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;

public class PurchaseRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PurchaseRecordActivity activity;

    public PurchaseRecordRefreshListener(PurchaseRecordActivity purchaserecordactivity)
    {
        activity = purchaserecordactivity;
    }

    @Override
    public void onPullDownScroll(boolean flag)
    {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        PurchaseRecordActivity.refreshRecords(activity);
    }
}
