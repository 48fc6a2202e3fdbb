/*
 * Handles the confirm tap of the reason popup. It dismisses the popup, then reads which shown
 * reasons are checked from FeedbackPopup's static reasonTexts and reasonChecked. It either reports
 * an empty submit, or sends a dislike request with the checked texts and their ids, logs event
 * 3067 and adds an analytics pair with the count.
 */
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

@NBSInstrumented
final class ReasonSubmitListener
  implements View.OnClickListener
{
  final FeedbackPopup.FeedbackCallback callback;
  final String impId;
  final String itemId;
  final String logMeta;
  final PopupWindow popup;
  /**
   * Maps each reason text to its id. It may be null, in which case no ids are collected.
   */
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
    List checkedReasons = new ArrayList();
    StringBuilder idList = new StringBuilder();
    int checkedCount = 0;
    // Only slots that hold a reason are read. With 4 reasons, flags 4 and 5 are ignored even if
    // set.
    int slotCount = Math.min(6, FeedbackPopup.reasonTexts.size());
    int i = 0;
    while (i < slotCount)
    {
      if (FeedbackPopup.reasonChecked[i])
      {
        checkedReasons.add(FeedbackPopup.reasonTexts.get(i));
        checkedCount += 1;
      }
      i += 1;
    }
    // reasonsJson: checked reason texts as JSON, checkedIds: their ids joined by commas
    String checkedIds;
    String reasonsJson;
    if (checkedCount != 0)
    {
      JSONArray reasonsArray = new JSONArray();
      i = 0;
      while (i < checkedReasons.size())
      {
        String reasonText = (String)checkedReasons.get(i);
        reasonsArray.put(reasonText);
        // Reason texts without an id still go into the JSON array. For example, checked "A" and
        // "B" with ids "1" and "2" give ["A","B"] and "1,2".
        if ((reasonIds != null) && (reasonIds.containsKey(reasonText)))
        {
          idList.append((String)reasonIds.get(reasonText));
          if (i != checkedReasons.size() - 1)
            idList.append(",");
        }
        i += 1;
      }
      checkedIds = idList.toString();
      reasonsJson = NBSJSONArrayInstrumentation.toString(reasonsArray);
    }
    else
    {
      checkedIds = null;
      reasonsJson = null;
    }
    // With nothing checked, the callback hears false and no request or event is sent.
    if (checkedCount == 0)
    {
      callback.onSubmitted(false);
    }
    else
    {
      callback.onSubmitted(true);
      DislikeNewsRequest request = new DislikeNewsRequest(null);
      request.setDislikeDetailParams(itemId, sourceId, logMeta, impId, -1, false, reasonsJson, checkedIds);
      request.dispatch();
      ContentValues values = new ContentValues();
      values.put("reasonCount", String.valueOf(checkedCount));
      // impid is added only when present. reasonCount is always sent as a string.
      if (!TextUtils.isEmpty(impId))
        values.put("impid", impId);
      EventReporter.logEvent(3067, values);
      AnalyticsHelper.trackEventPair(view.getContext(), "newFeedback", "reasonCount", String.valueOf(checkedCount));
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
