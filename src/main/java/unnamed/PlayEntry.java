/*
 * Serializable play item built from an AudioDoc, or from one related audio inside it. It carries
 * display data, state flags and a reference entry.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class PlayEntry implements Serializable {

    /**
     * Static and mutable. StatisticsReporter passes it to UserApi.postRaw.
     */
    public static String sourceName = "ifeng";

    public String url = "dummy";
    public String title = "";
    public String sourceId = null;
    public int index = -1;
    public String cover;
    public String imageUrl;
    public String subtitle;
    public String tag;
    public boolean finished;
    public boolean live;
    public String extra;
    public BigDecimal price;
    public EntryRef ref;
    public String channel = null;
    public String section;
    public String firstTag;

    /**
     * Builds an entry for the doc itself. firstTag becomes the first tag, or null when the tags
     * are null or empty.
     */
    public PlayEntry(AudioDoc audioDoc, EntryRef ref) {
        this.title = audioDoc.title;
        this.sourceId = audioDoc.docId;
        this.url = audioDoc.audioUrl;
        this.index = audioDoc.audioIndex;
        this.cover = audioDoc.coverUrl;
        this.imageUrl = audioDoc.audioSrc;
        this.subtitle = audioDoc.audioId;
        this.ref = ref;
        this.section = audioDoc.section;
        this.channel = audioDoc.channelId;
        this.firstTag = (audioDoc.tags == null || audioDoc.tags.size() == 0) ? null : audioDoc.tags.get(0);
    }

    /**
     * Builds an entry for one related audio. The media fields come from relatedAudio, the cover
     * and channel data from audioDoc. finished, live and price are copied from enabled, playing
     * and progress.
     */
    public PlayEntry(AudioDoc audioDoc, AudioDoc.RelatedAudio relatedAudio, EntryRef ref) {
        this.title = relatedAudio.title;
        this.url = relatedAudio.url;
        this.index = relatedAudio.index;
        this.imageUrl = relatedAudio.audioSrc;
        this.subtitle = relatedAudio.audioId;
        this.finished = relatedAudio.enabled;
        this.live = relatedAudio.playing;
        this.extra = relatedAudio.extra;
        this.price = relatedAudio.progress;
        this.tag = relatedAudio.tag;

        this.sourceId = audioDoc.docId;
        // When the related audio has a non-empty tag, extra replaces the doc id as sourceId.
        if (!TextUtils.isEmpty(relatedAudio.tag)) {
            this.sourceId = relatedAudio.extra;
        }

        this.cover = audioDoc.coverUrl;
        this.ref = ref;
        this.section = audioDoc.section;
        this.channel = audioDoc.channelId;
        this.firstTag = (audioDoc.tags == null || audioDoc.tags.size() == 0) ? null : audioDoc.tags.get(0);
    }

    /**
     * Two entries are equal when their url strings match, whatever their other fields.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PlayEntry)) {
            return false;
        }
        PlayEntry other = (PlayEntry) object;
        return url.equals(other.url);
    }

    /**
     * True when either finished or live is set.
     */
    public boolean isAvailable() {
        return finished || live;
    }

    /**
     * Carries the id, title and type that StatisticsReporter writes into its page record.
     */
    public static class EntryRef {

        public String id;
        public String title;
        public String type;

        public static EntryRef create(String id, String title, String type) {
            EntryRef entryRef = new EntryRef();
            entryRef.id = id;
            entryRef.title = title;
            entryRef.type = type;
            return entryRef;
        }
    }
}
