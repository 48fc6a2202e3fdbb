/*
 * Applies the result of a purchase record request to the activity. Both outcomes stop the refresh
 * indicator, hide the loading view and reset the list to pull-from-start mode. Only a success
 * where the task and API results both report success stores the records; a non-empty list then
 * shows state 2 and is bound, and every other case shows state 1.
 */
package unnamed;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;

import org.json.JSONObject;

public class PurchaseRecordResultCallback implements PayOrderCallback<PurchaseRecordTask> {
    final PurchaseRecordActivity activity;

    public PurchaseRecordResultCallback(PurchaseRecordActivity purchaserecordactivity)
    {
        activity = purchaserecordactivity;
    }

    @Override
    public void onError(PurchaseRecordTask task, int i, String s)
    {
        PurchaseRecordActivity.getRefreshListView(activity).onRefreshComplete();
        PurchaseRecordActivity.getLoadingView(activity).setVisibility(View.GONE);
        PurchaseRecordActivity.showState(activity, 1);
        PurchaseRecordActivity.getRefreshListView(activity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onSuccess(PurchaseRecordTask task, JSONObject jsonobject)
    {
        if(task instanceof PurchaseRecordTask)
        {
            PurchaseRecordActivity.getRefreshListView(activity).onRefreshComplete();
            PurchaseRecordActivity.getLoadingView(activity).setVisibility(View.GONE);
            // Both the task result and the API result must report success; if either fails, any
            // records stored earlier are kept unchanged.
            if(task.getResult().isSuccess() && task.getApiResult().isSuccess())
            {
                PurchaseRecordActivity.setRecords(activity, task.getPurchaseList());
                // Records are stored even when null or empty, and in that case state 1 is shown
                // instead of binding.
                if(PurchaseRecordActivity.getRecords(activity) != null && PurchaseRecordActivity.getRecords(activity).size() > 0)
                {
                    PurchaseRecordActivity.showState(activity, 2);
                    PurchaseRecordActivity.bindRecords(activity);
                } else
                {
                    PurchaseRecordActivity.showState(activity, 1);
                }
            } else
            {
                PurchaseRecordActivity.showState(activity, 1);
            }
        }
        PurchaseRecordActivity.getRefreshListView(activity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
