/*
 * Holds a list of AudioDoc items and a position, but only the first item is used: the count, the
 * current track and the parts all come from that item's relatedAudios list, and position indexes
 * into it. moveNext and movePrevious only shift the index, so callers check hasNext or hasPrevious
 * first. getCurrentTrack then builds a PlayEntry for the audio at that index.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表，包含若干播放项，和当前播放内容，或者即将播放的内容索引
 */
public class AudioPlaylist {

    private ArrayList<AudioDoc> items = new ArrayList<>();

    private int position = 0;

    public AudioPlaylist(ArrayList<AudioDoc> items, int pos) {
        this.items = items;
        this.position = pos;
    }

    /**
     * Zero when there is no first item or when it has no relatedAudios list.
     */
    private int getItemCount() {
        if (items == null || items.isEmpty() || items.get(0).relatedAudios == null)
            return 0;
        else
            return items.get(0).relatedAudios.size();
    }

    public boolean hasNext() {
        // With 3 related audios, position 1 gives 2 > 1 (true) and position 2 gives 2 > 2 (false).
        return getItemCount() - 1 > position;
    }

    public boolean hasPrevious() {
        return position > 0;
    }

    public void moveNext() {
        position++;
    }

    public void movePrevious() {
        position--;
    }

    /**
     * 返回播放列表中当前播放项目的信息
     */
    public PlayEntry getCurrentTrack() {
        PlayEntry entry = null;
        // A position equal to the count passes this check; the get below then throws, and the
        // catch returns null.
        if (position < 0 || position > getItemCount())
            return null;

        if (items.size() == 0)
            return null;

        AudioDoc doc = items.get(0);
        if (doc.relatedAudios.size() == 0)
            return null;

        AudioDoc.RelatedAudio audio = null;
        try {
            audio = doc.relatedAudios.get(position);
        } catch (IndexOutOfBoundsException e1) {
            return null;
        }
        String name = null;
        Channel channel = ChannelManager.getInstance().getChannelFromCache(doc.channelId);
        if (channel != null) {
            name = channel.name;
        } else if (!Channel.isSystemChannel(channel) && Channel.isFixedChannel(channel)) {
            name = HipuApplication.getInstanceApplication().getApplicationContext().getString(R.string.hot_news_channel);
        }

        // The ref uses the doc's audioId and refTitle with the fixed action "play".
        PlayEntry.EntryRef ref = PlayEntry.EntryRef.create(doc.audioId, doc.refTitle, "play");
        entry = new PlayEntry(doc, audio, ref);
        return entry;
    }

    public List<AudioDoc.RelatedAudio> getCurrentParts() {
        if (items.size() == 0)
            return null;
        // Returns the first item's own list, so appends made by PlaylistAppendListener raise the
        // count that hasNext sees.
        return items.get(0).relatedAudios;
    }

    public AudioDoc getCurrentItem() {
        if (items.size() == 0)
            return null;
        return items.get(0);
    }

    /**
     * 仅当当前条目的音频不超过一条时，将播放列表替换为单一条数据，否则设置无效
     */
    public void setSingleItem(AudioDoc doc) {
        // Expects a first item with a non-null relatedAudios list.
        if (items.get(0).relatedAudios.size() > 1)
            return;

        items.clear();
        items.add(doc);
        // The position is taken from the new doc's audioIndex.
        position = doc.audioIndex;
    }
}
