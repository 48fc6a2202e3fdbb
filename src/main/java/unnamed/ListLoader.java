/*
 * Fetches the next page of related audios for an AudioDoc, eight at a time, starting after those
 * already held.
 */
package unnamed;

import java.util.List;

public class ListLoader {

    public interface ListCallback {

        public void onLoaded(List<AudioDoc.RelatedAudio> pageEntries);
    }

    /**
     * Calls back with null when entry is null or nothing is left to fetch.
     */
    public static void loadRelatedAudios(final AudioDoc entry, final ListCallback callback) {
        if (entry == null) {
            callback.onLoaded(null);
            return;
        }

        if (entry.relatedAudios == null) {
        }
        // Stops when held items plus the start offset reach audioCount. For example, with 6 held,
        // a start of 2 and a count of 8, it calls back with null.
        if (entry.relatedAudios.size() + entry.audioStartIndex >= entry.audioCount) {
            callback.onLoaded(null);
            return;
        }

        UserApi.JsonCallback parser = new RelatedAudiosParser(callback, entry);
        // Uses the current list size as the offset, so items already loaded are not requested
        // again.
        UserApi.fetchRelatedAudios(entry.docId, entry.relatedAudios.size(), 8, parser);
    }
}
