/*
 * Handles the result of a create-order request for a paid programme: on success it opens the
 * cashier screen with the order's details and reports a buy click, and on error it may reload the
 * document. Both paths clear the activity's creating-order flag.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.payfm.CashierActivity;

import org.json.JSONObject;

public class PayResultCallback implements PayOrderCallback<CreateOrderRequest> {

	final NewsActivity activity;
	final String programmeId;

	public PayResultCallback(NewsActivity newsActivity, String pid) {
		activity = newsActivity;
		programmeId = pid;
	}

	@Override
	public void onSuccess(CreateOrderRequest r, JSONObject ret) {
		PayInfo orderInfo = r.getOrderInfo();
		// With no order info, no cashier screen opens, but the flag is still cleared and the click
		// is still reported.
		if (orderInfo != null) {
			Intent cashierIntent = new Intent(activity, CashierActivity.class);
			cashierIntent.putExtra("key_programme",
					NewsActivity.getProgramme(activity));
			cashierIntent.putExtra("key_price", orderInfo.price);
			cashierIntent
					.putExtra("key_ordernum", orderInfo.orderNum);
			cashierIntent.putExtra("key_period",
					NewsActivity.getPeriod(activity));
			activity.startActivity(cashierIntent);
		}
		// Cleared after the cashier activity starts, so another order can be requested afterward.
		NewsActivity.setCreatingOrder(activity, false);
		new ActionReporter.ActionBuilder(ActionMethod.A_ClickPaidaudioBuy).setPage(Page.PageNewsActivity)
				.setDocId(programmeId).send();
	}

	@Override
	public void onError(CreateOrderRequest r, int errCode, String errMsg) {
		NewsActivity.setCreatingOrder(activity, false);
		// Only error code 817 reloads the document content; every other code only clears the flag.
		if (errCode == 817) {
			activity.fetchDocContent();
		}
	}
}
