/*
 * Builds a two-level map from outer key to inner key to DownloadProgress, with one entry per pair
 * in the input, and updates single entries in place. create keys the outer level by the input
 * map's keys and the inner level by each string in their lists. In each setter the first argument
 * selects the outer entry and the second the inner one. A missing key at either level raises a
 * NullPointerException that is printed and otherwise ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class DownloadProgressMap {
    public DownloadProgressMap() {
    }

    /**
     * volatile covers only replacing this reference, not changes made inside the nested maps.
     */
    public volatile HashMap<String, HashMap<String, DownloadProgress>> progressMap;

    /**
     * A key with an empty list still gets an empty inner map; a null list throws in the inner
     * loop.
     */
    public static DownloadProgressMap create(final LinkedHashMap<String, ArrayList<String>> data, boolean mock) {
        DownloadProgressMap pmap = new DownloadProgressMap();
        pmap.progressMap = new HashMap<>();
        for (String channelId : data.keySet()) {
            HashMap<String, DownloadProgress> items = new HashMap<>();
            for (String itemId : data.get(channelId)) {
                items.put(itemId, new DownloadProgress(mock));
            }
            pmap.progressMap.put(channelId, items);
        }
        return pmap;
    }

    public void markPrepared(final String itemId, final String channelId) {
        try {
            progressMap.get(itemId).get(channelId).prepared = true;
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public void markCompleted(final String itemId, final String channelId) {
        try {
            progressMap.get(itemId).get(channelId).completed = true;
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Setting current equal to total makes a completed mock entry read 25 until setCurrentProgress
     * lowers the current value.
     */
    public void setTotalProgress(final String itemId, final String channelId, final int totalProgress) {
        try {
            progressMap.get(itemId).get(channelId).totalProgress = totalProgress;
            progressMap.get(itemId).get(channelId).currentProgress = totalProgress;
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public void setCurrentProgress(final String itemId, final String channelId, final int currentProgress) {
        try {
            progressMap.get(itemId).get(channelId).currentProgress = currentProgress;
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
