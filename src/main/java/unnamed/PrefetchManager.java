/*
 * Starts at most one recommendation prefetch per channel id and keeps finished cards in a shared
 * map that PrefetchCallback fills and callers read through getResults.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PrefetchManager
{

    /**
     * Nothing here removes entries, so once a channel id has been prefetched, later prefetch calls
     * for it return early, even after clear.
     */
    private static final Map<String, PrefetchTask> tasks = new HashMap<String, PrefetchTask>();
    static final Map<String, RecommendCard> results = new HashMap<String, RecommendCard>();

    public static void prefetch(String channelId)
    {
        // Do not fetch for empty channel id, or it is already prefetching, or
        // over rec article request limit
        if (StringUtils.isEmpty((CharSequence) channelId) || tasks.containsKey(channelId) || !UserPreferences.getInstance().canRequestRecArticle())
        {
            return;
        }
        PrefetchTask task = new PrefetchTask(new PrefetchCallback(channelId));
        task.startsWithDigit(channelId);
        task.start();
        tasks.put(channelId, task);
    }

    public static void cancel()
    {
        for (PrefetchTask task : tasks.values())
        {
            // Skips tasks that were already cancelled or that already delivered a result.
            if (!task.isCancelled() && !task.hasCard)
            {
                task.cancel();
            }
        }
    }

    public static Map<String, RecommendCard> getResults()
    {
        // Returns the live map rather than a copy, so callers see later results, and clear empties
        // what they hold.
        return results;
    }

    public static void clear()
    {
        results.clear();
    }

}
