/*
 * Handles a finished JokeListRequest for its ChannelListLoader. It clears the loading flag and
 * records the refresh mode and raw response on the loader. It then merges the received cards into
 * the loader's cards list and tells the loader's listener whether there was data, no data or an
 * error. Only on success does it start the loader's ChannelListLoadTask. Other task types are
 * ignored, and a cancel is reported to the listener as a non-append cancel.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class ChannelListLoadCallback implements TaskListener {

    final ChannelListLoader owner;

    ChannelListLoadCallback(ChannelListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof JokeListRequest) {
            owner.isLoading = false;
            JokeListRequest channelRequest = (JokeListRequest) task;
            // A request that is not a load-more counts as a refresh.
            owner.isRefresh = !channelRequest.isLoadMore();
            owner.lastResponse = channelRequest.toJson();

            // Append mode comes from isUseLastId, not from isLoadMore. It chooses whether
            // duplicates are checked below and is passed to every listener callback.
            final boolean append = channelRequest.isUseLastId();
            // Both the transport result and the API result must succeed; if either fails, the
            // listener gets onError.
            if (channelRequest.getResult().isSuccessful() && channelRequest.getApiResult().isSuccessful()) { // succeed
                final ArrayList<UserState> newsList = ((JokeListRequest) task).getJokeCards();
                if (newsList != null && newsList.size() > 0) {
                    if (append) {
                        // When appending, any card whose id is already in cards is skipped. Ids
                        // are compared with TextUtils.equals, so two null ids count as equal. For
                        // example, if cards holds ids a and b and the page holds b and c, only c
                        // is added.
                        for (UserState item : newsList) {
                            boolean needAdd = true;
                            for (UserState aItem : owner.cards) {
                                if (TextUtils.equals(aItem.id, item.id)) {
                                    needAdd = false;
                                    break;
                                }
                            }
                            if (needAdd) {
                                // Each added card is stamped with the loader's channel and group
                                // ids and the fixed group source id before it joins cards.
                                item.channelId = owner.channelId;
                                item.channelFromId = owner.channelFromId;
                                item.groupId = owner.groupId;
                                item.groupFromId = "g181";
                                owner.cards.add(item);
                            }
                        }

                    } else {
                        // Non-append pages add every card without a duplicate check.
                        for (UserState item : newsList) {
                            item.channelId = owner.channelId;
                            item.channelFromId = owner.channelFromId;
                            item.groupId = owner.groupId;
                            item.groupFromId = "g181";
                            owner.cards.add(item);
                        }
                    }

                    // The listener receives the whole accumulated cards list, not just the new
                    // page.
                    if (owner.loadListener != null) {
                        owner.loadListener.onLoaded(owner.cards, append);
                    }
                } else {
                    if (owner.loadListener != null) {
                        owner.loadListener.onNoData(append);
                    }
                }

                // The follow-up task runs on every success, including an empty page. It is an
                // inner instance bound to this owner and goes through the instrumentation wrapper
                // when it is an AsyncTask.
                ChannelListLoader.ChannelListLoadTask loadTask = owner.new ChannelListLoadTask();
                Void[] params = new Void[0];
                if (!(loadTask instanceof AsyncTask)) {
                    loadTask.execute(params);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
                }
            } else { // failed to load
                if (owner.loadListener != null) {
                    owner.loadListener.onError(append);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        if (owner.loadListener != null) {
            owner.loadListener.onCancel(false);
        }
    }
}
