/*
 * Copies one channel's favorites from the server into the local store page by page, then compares
 * counts and starts over if the local copy lags too far. run does the network work on whatever
 * thread executes it and posts start, cancel, complete and restart notices to the given handler.
 * The sync timestamp in user preferences is the resume point: each page is requested from it and
 * advances it. A zero timestamp makes the next successful page wipe local favorites first. The
 * shared syncedChannels array marks channels already count-checked.
 */
package unnamed;

import android.os.Handler;
import android.util.SparseBooleanArray;

import java.security.InvalidParameterException;
import java.util.LinkedList;

public class FavoriteSyncTask implements Runnable {

    /**
     * Required; the constructor throws when it is null.
     */
    private Handler handler;
    private int channelId;
    private boolean hasMore = true;
    /**
     * Volatile because cancel can be called from another thread while run is looping.
     */
    private volatile boolean cancelled = false;
    private SparseBooleanArray syncedChannels;
    /**
     * May be null, in which case no notices are posted. It is package-private so the notice
     * runnables can reach it.
     */
    FavoriteSyncListener listener;

    public FavoriteSyncTask(Handler handler, FavoriteSyncListener listener, int channelId,
                            SparseBooleanArray syncedChannels) {
        if (handler == null) {
            throw new InvalidParameterException();
        }

        this.handler = handler;
        this.listener = listener;
        this.channelId = channelId;
        this.syncedChannels = syncedChannels;
    }

    public static long getSyncTime(int channel) {
        return UserPreferences.getInstance().getSyncLastTimeStamp(channel);
    }

    public static void setSyncTime(long time, int channel) {
        UserPreferences.getInstance().setSyncLastTimeStamp(time, channel);
    }

    /**
     * A zero timestamp makes the next page start from the beginning and clear local favorites
     * before inserting.
     */
    public static void resetSyncTime(int channel) {
        setSyncTime(0, channel);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Re-arms the page loop for another full pass.
     */
    private void reset() {
        hasMore = true;
        cancelled = false;
    }

    /**
     * Loops pages until one comes back empty, or until a failure or cancel sets cancelled, then
     * posts cancel or complete. A channel not yet in syncedChannels gets its count checked. A
     * failed check restarts the whole loop.
     */
    @Override
    public void run() {
        boolean success = false;
        if (listener != null) {
            handler.post(new NotifyStartTask(this));
        }

        do {
            while (hasMore && !cancelled) {
                fetchPage();
            }

            if (listener != null) {
                if (cancelled) {
                    handler.post(new NotifyCancelTask(this));
                } else {
                    handler.post(new NotifyCompleteTask(this));
                }
            }

            // verifyCount marks the channel before checking, so a restarted pass finds it synced
            // and ends. Each run therefore does at most two passes.
            if (!isSynced(channelId)) {
                success = verifyCount(channelId);
                if (!success) {
                    reset();

                    if (listener != null) {
                        handler.post(new NotifyRestartTask(this));
                    }
                }
            } else {
                success = true;
            }
        } while (!success);
    }

    private boolean isSynced(int channel) {
        return syncedChannels.get(channel, false);
    }

    private boolean verifyCount(int channel) {
        boolean success = true;
        // Marked as synced even if the count request later fails.
        syncedChannels.append(channel, true);
        FavoriteCountRequest favoriteCountRequest = new FavoriteCountRequest(null);
        try {
            favoriteCountRequest.setChannel(channel);
            favoriteCountRequest.process();
            int countInServer = favoriteCountRequest.getCount();
            int countInDB = FavoriteCursorMapper.getFavoriteCount(channel);
            // Example: server 120, local 114 gives 115 > 114, so the timestamp resets and sync
            // restarts. With local 115, 115 > 115 is false and the count is accepted.
            if (countInServer - 5 > countInDB) { // allow 5 count diff
                resetSyncTime(channel);
                success = false;
            } else {
                LogHelper.logDebug("Favorite", "Favorite count in server: " +
                        countInServer + ", count in db: " + countInDB);
            }
        } catch (TaskException e) {
            // A failed count request leaves success true, so sync ends rather than restarting.
            e.printStackTrace();
        }
        return success;
    }

    private void fetchPage() {
        // Each page asks for up to 100 "news" items newer than the stored timestamp.
        FavoriteListRequest request = new FavoriteListRequest(null);
        request.setParams(getSyncTime(channelId), 100, "news", false, channelId);

        try {
            request.process();
        } catch (Exception e) {
            e.printStackTrace();
            cancelled = true;
            return;
        }

        if (request.getApiResult().isSuccess()) //success
        {
            // Zero means a full resync. Joke-type channels clear the extra favorites and others
            // the regular ones, so items deleted on the server do not linger.
            if (getSyncTime(channelId) == 0) {
                if (NewsItem2.isJokeType(channelId)) {
                    FavoriteCursorMapper.clearExtraFavorites();
                } else {
                    FavoriteCursorMapper.clearFavorites();
                }
            }
            setSyncTime(request.getLastTimestamp(), channelId);
            LinkedList<NewsItem> syncedFavorites = request.getFavorites();

            // An empty or null page is the end signal.
            if (syncedFavorites != null && !syncedFavorites.isEmpty()) {
                LinkedList<NewsItem> add = new LinkedList<>();
                for (NewsItem item : syncedFavorites) {
                    // Items carrying a deleteTime are removed locally. Their second argument is
                    // true for joke-type channels and item.isJoke() otherwise. The rest are
                    // inserted in one batch.
                    if (item.deleteTime != null) {
                        boolean isSubscribed;
                        if (NewsItem2.isJokeType(channelId)) {
                            isSubscribed = true;
                        } else {
                            isSubscribed = item.isJoke();
                        }
                        FavoriteCursorMapper.removeFavorite(item.docId, isSubscribed);
                    } else {
                        add.add(item);
                    }
                }

                FavoriteCursorMapper.insertFavorites(add);
            } else {
                hasMore = false;
            }
        } else {
            // An unsuccessful API result also stops the loop as a cancel.
            cancelled = true;
        }
    }

    /**
     * Called on the handler's thread; onStart is also used for a restart.
     */
    public interface FavoriteSyncListener {
        void onComplete();

        void onCancel();

        void onStart();
    }
}
