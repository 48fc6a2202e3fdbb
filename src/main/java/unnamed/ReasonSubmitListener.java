package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Submits the checked reasons. It dismisses first, so onDismissed reaches the callback before
 * onSubmitted.
 */
@NBSInstrumented
final class ReasonSubmitListener
  implements View.OnClickListener
{
  final FeedbackPopup.FeedbackCallback callback;
  final String impId;
  final String itemId;
  final String logMeta;
  final PopupWindow popup;
  final HashMap reasonIds;
  final String sourceId;

  ReasonSubmitListener(PopupWindow popupWindow, HashMap paramHashMap, FeedbackPopup.FeedbackCallback feedbackCallback, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    popup = popupWindow;
    reasonIds = paramHashMap;
    callback = feedbackCallback;
    itemId = paramString1;
    sourceId = paramString2;
    logMeta = paramString3;
    impId = paramString4;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    popup.dismiss();
    List localList = new ArrayList();
    StringBuilder localStringBuilder = new StringBuilder();
    int k = 0;
    // Only slots that have a text count, so checked flags on empty slots are ignored.
    int j = Math.min(6, FeedbackPopup.reasonTexts.size());
    int i = 0;
    while (i < j)
    {
      if (FeedbackPopup.reasonChecked[i])
      {
        localList.add(FeedbackPopup.reasonTexts.get(i));
        k += 1;
      }
      i += 1;
    }
    // str1: checked reason texts as JSON, str2: their ids joined by commas
    String str2;
    String str1;
    if (k != 0)
    {
      JSONArray localJSONArray = new JSONArray();
      i = 0;
      while (i < localList.size())
      {
        String str3 = (String)localList.get(i);
        localJSONArray.put(str3);
        // A text without an id still goes into the JSON but not into the id list. Checked A, B, C
        // with B unmapped gives "idA,idC".
        if ((reasonIds != null) && (reasonIds.containsKey(str3)))
        {
          localStringBuilder.append((String)reasonIds.get(str3));
          if (i != localList.size() - 1)
            localStringBuilder.append(",");
        }
        i += 1;
      }
      str2 = localStringBuilder.toString();
      str1 = NBSJSONArrayInstrumentation.toString(localJSONArray);
    }
    else
    {
      str2 = null;
      str1 = null;
    }
    // callback is used without a null check here, so a reason popup needs a non-null callback.
    if (k == 0)
    {
      callback.onSubmitted(false);
    }
    else
    {
      callback.onSubmitted(true);
      DislikeNewsRequest localRequest = new DislikeNewsRequest(null);
      localRequest.setDislikeDetailParams(itemId, sourceId, logMeta, impId, -1, false, str1, str2);
      localRequest.dispatch();
      ContentValues localContentValues = new ContentValues();
      // Reports how many reasons were checked, plus impid when present.
      localContentValues.put("reasonCount", String.valueOf(k));
      if (!TextUtils.isEmpty(impId))
        localContentValues.put("impid", impId);
      EventReporter.logEvent(3067, localContentValues);
      AnalyticsHelper.trackEventPair(view.getContext(), "newFeedback", "reasonCount", String.valueOf(k));
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
