/*
 * Requests the message list from the "message/get-message" API and parses the JSON reply into
 * typed message items. It also extracts top and end paging cursors, a hasMore flag and a message
 * count. Parameters are set through requestNextPage, requestPrevPage or toJson; handleJson then
 * fills the public fields that the mergers and EmptyPageWrapper read.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListRequest extends ApiTask {
    public List<MessageItem> messages = new ArrayList<>();
    public String topMsgId;
    public String topNtfId;
    public String endMsgId;
    public String endNtfId;
    public boolean hasMore;
    public int msgCount;

    public MessageListRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("message/get-message");
        name = "messageList";
    }

    /**
     * Sends the given ids as last_msgid and last_ntfid; FirstPageFetcher passes the repository's
     * top ids here.
     */
    public void requestNextPage(String topMsgId, String topNtfId, int count) {
        request.putParam("last_msgid", topMsgId);
        request.putParam("last_ntfid", topNtfId);
        request.putParam("page", count);
    }

    /**
     * Sends the same parameters plus reverse_flag true; MorePageFetcher passes the repository's
     * end ids.
     */
    public void requestPrevPage(String endMsgId, String endNtfId, int count) {
        request.putParam("last_msgid", endMsgId);
        request.putParam("last_ntfid", endNtfId);
        request.putParam("reverse_flag", true);
        request.putParam("page", count);
    }

    /**
     * Only adds the only_num_flag parameter; nothing is serialized or returned.
     */
    public void toJson() {
        request.putParam("only_num_flag", true);
    }

    @Override
    protected void handleJson(JSONObject object) {
        // The refresh throttle is marked before parsing, even when object is null.
        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.FETCH_MESSAGE_LIST);

        if (object != null) {
            try {
                JSONArray jsonArr = object.getJSONArray("message");
                if (jsonArr != null) {
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        // A missing type reads as -1, which matches no case, so that entry is
                        // skipped. Types 1 and 9 share one class, as do 2 and 8.
                        int type = jsonObj.optInt("type", -1);
                        MessageItem messageItem = null;
                        switch (type) {
                            case 1:
                            case 9:
                                messageItem = new NoticeMessage();
                                break;
                            case 2:
                            case 8:
                                messageItem = new FavoriteMessage();
                                break;
                            case 7:
                                messageItem = new ReplyMessage();
                                break;
                            case 0:
                                messageItem = new FollowMessage();
                                break;
                            case 80:
                                messageItem = new ReplyThreadMessage();
                                break;
                            case 90:
                                messageItem = new MultiFollowMessage();
                                break;

                        }

                        if (messageItem != null) {
                            messageItem.parseJson(jsonObj);
                            // Items with empty content are dropped, except reply-thread and
                            // multi-follow messages, which are kept regardless.
                            if (!TextUtils.isEmpty(messageItem.content) ||
                                    messageItem instanceof ReplyThreadMessage
                                    || messageItem instanceof MultiFollowMessage) {
                                messages.add(messageItem);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed entry ends the loop but keeps the items parsed so far; the cursor
                // fields below are still read because they sit outside the try.
                e.printStackTrace();
            }

            topMsgId = object.optString("top_msgid");
            // optString returns the text "null" when the server sends JSON null, so that text is
            // mapped to an empty string, the same as a missing key.
            if ("null".equalsIgnoreCase(topMsgId))
                topMsgId = "";

            topNtfId = object.optString("top_ntfid");
            if ("null".equalsIgnoreCase(topNtfId))
                topNtfId = "";

            endMsgId = object.optString("end_msgid");
            if ("null".equalsIgnoreCase(endMsgId))
                endMsgId = "";

            endNtfId = object.optString("end_ntfid");
            if ("null".equalsIgnoreCase(endNtfId))
                endNtfId = "";

            // True when any of the four cursors is non-empty; for example, a reply with only
            // end_ntfid still gives true.
            hasMore = !TextUtils.isEmpty(topMsgId) || !TextUtils.isEmpty(topNtfId) || !TextUtils.isEmpty(endMsgId) || !TextUtils.isEmpty(endNtfId);
            // A missing msg_count gives 0, which EmptyPageWrapper and FirstPageMerger pass on as
            // the total.
            msgCount = object.optInt("msg_count", 0);
        }
    }
}
