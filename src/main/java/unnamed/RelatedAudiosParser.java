/*
 * Parses the related-audio JSON reply into RelatedAudio items and passes them to the ListCallback.
 * Null signals failure, and a list, possibly empty, signals success.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RelatedAudiosParser implements UserApi.JsonCallback {

    final ListLoader.ListCallback callback;
    final AudioDoc entry;

    RelatedAudiosParser(ListLoader.ListCallback callback, final AudioDoc entry) {
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public void onResult(int httpCode, JSONObject root) {
        if (root == null) {
            callback.onLoaded(null);
            return;
        }

        // A missing code reads as -1, so only an explicit 0 counts as success.
        int code = root.optInt("code", -1);
        if (code != 0) {
            callback.onLoaded(null);
            return;
        }

        JSONArray array = root.optJSONArray("related_audios");
        final List<AudioDoc.RelatedAudio> relatedAudios = new ArrayList<>();

        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String title = object.optString("title");
                    String audioUrl = object.optString("audio_url");
                    // Items without a title or audio_url are skipped.
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(audioUrl)) {
                        continue;
                    }

                    String audioSrc = object.optString(AudioDoc.AUDIO_SRC_KEY);
                    String audioId = object.optString(AudioDoc.AUDIO_ID_KEY);
                    // The index is the existing list size plus the raw array position. Skipped
                    // items leave gaps: with 3 held and item 1 skipped, the indices are 3 and 5.
                    AudioDoc.RelatedAudio relatedAudio = new AudioDoc.RelatedAudio(
                            title, audioUrl, entry.relatedAudios.size() + i, audioSrc, audioId);
                    relatedAudios.add(relatedAudio);
                }
            } catch (Exception e) {
                e.printStackTrace();
                relatedAudios.clear();
            }
        }

        callback.onLoaded(relatedAudios);
    }

    /**
     * Network errors are reported the same way as a bad reply, with a null page.
     */
    @Override
    public void onError(int httpCode, String reason) {
        callback.onLoaded(null);

    }
}
