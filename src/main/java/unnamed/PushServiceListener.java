/*
 * Handles task results for the push service by task type. A document-content result marks the
 * first document's channel in the background, except for display types 4 and 5, then stops the
 * service. A push-news result shows a notification for the first item that is neither the last
 * pushed document nor filtered, and saves it as the new last one. A push-list result queues every
 * such item not already in push history and lets the service pick and show one. Both feed paths
 * stamp the push refresh time only on success.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuService;

import java.util.ArrayList;
import java.util.List;

public class PushServiceListener implements TaskListener {

  final HipuService service;

  public PushServiceListener(HipuService service) {
    this.service = service;
  }

  @Override
  public void onTaskFinished(Task task) {
    // check if it is content request
    if (task instanceof DocContentRequest) {

      // if successful, take the first document
      DocContentRequest documentTask = (DocContentRequest) task;

      // Both the transport result and the response must succeed; on failure control still reaches
      // stopSelf below.
      if (documentTask.getResult().isSuccess() && documentTask.getResponse().isSuccess()) {
        ArrayList<NewsItem2> items = documentTask.getDocuments();

        if (items != null && items.size() > 0) {
          NewsItem2 fst = items.get(0);

          // Only a NewsItem3 first item is marked, since the channel id is read from it.
          if (fst instanceof NewsItem3) {
            final NewsItem3 newsItem = (NewsItem3) fst;

            if (newsItem.displayType != 5 && newsItem.displayType != 4) {
              ThreadUtils.postToDaemon(new PushReadRunnable(this, fst, newsItem));
            }
          }
        }
      }

      // Runs for every content result, successful or not, so the service stops after each document
      // request.
      service.stopSelf();

      return;
    }

    // check if it's the feed information list request
    // if so, show a notification for the first new document
    if (task instanceof PushNewsRequest) {
      PushNewsRequest feedTask = (PushNewsRequest) task;

      if (feedTask.getResult().isSuccess() && feedTask.getResponse().isSuccess()) {
        ArrayList<NewsItem2> items = feedTask.getNewsList();
        // Last pushed doc id, kept across runs; an item equal to it is skipped so the same story
        // is not notified twice in a row.
        String last = PrefStorage.getString("lastPushDocid");

        // Stops at the first eligible item, so at most one notification per result. For example,
        // if item 0 equals the last id and item 1 is unfiltered, item 1 is shown and saved.
        for (int i = 0; i < items.size(); i++) {
          NewsItem2 item = items.get(i);

          if (item != null) {
            if (!TextUtils.equals(last, item.docId) && !ChannelUtil.isFiltered(item.docId)) {
              PushMessage push = new PushMessage();
              push.target = new CardHolder();
              push.id = item.docId;
              push.title = item.title;
              push.description = item.title;
              push.fromId = item.fromId;
              push.template = 4;

              CardHolder target = push.target;
              target.style = "normal";

              push.type = "news";

              HipuService.dispatchShowNotification(service, push, 3);
              // Saved after dispatch, so the next result is compared against the item just shown.
              PrefStorage.setString("lastPushDocid", item.docId);

              break;
            }
          }
        }

        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.RECV_PUSH);
      }

      return;
    }

    if (task instanceof PushListRequest) {
      PushListRequest taskReq = (PushListRequest) task;

      if (taskReq.getResult().isSuccess() && taskReq.getResponse().isSuccess()) {
        List<NewsItem2> listItems = taskReq.getItems();
        String lastId = PrefStorage.getString("lastPushDocid");

        // Unlike the feed path, this loop does not stop early: every eligible item is considered,
        // and lastPushDocid is only read here, never updated.
        for (int i = 0; i < listItems.size(); i++) {
          NewsItem2 newsItem2 = listItems.get(i);

          if (newsItem2 != null) {
            if (!TextUtils.equals(lastId, newsItem2.docId) && !ChannelUtil.isFiltered(newsItem2.docId)) {
              PushMessage push = new PushMessage();
              push.target = new CardHolder();
              push.id = newsItem2.docId;
              push.title = newsItem2.title;
              push.description = newsItem2.title;
              push.fromId = newsItem2.fromId;
              push.imgUrl = newsItem2.imgUrl;

              // Push type 7 maps to template 6 and type 6 to template 5; any other type leaves the
              // template as PushMessage sets it.
              if (taskReq.pushType == 7) {
                push.template = 6;
              } else if (taskReq.pushType == 6) {
                push.template = 5;
              }

              CardHolder target = push.target;
              target.style = "normal";

              push.type = "news";

              // Items whose notification id is already in push history are dropped, so repeats
              // across requests are not queued again.
              int lastNotificationId = PushNotificationUtil.getNotificationId(push);

              if (!HipuService.dispatchIsInPushHistory(service, lastNotificationId)) {
                HipuService.getLocalPushList(service).add(push);
              }
            }
          }
        }

        // Called after the loop even if nothing was queued, with the request's push type.
        HipuService.dispatchPickAndShowPush(service, true, taskReq.pushType);
        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.RECV_PUSH);
      }

      return;
    }
  }

  @Override
  public void onCancel() {
  }
}
