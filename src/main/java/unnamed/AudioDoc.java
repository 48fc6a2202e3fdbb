/*
 * Parses an audio item, card type 20, from JSON together with up to three related audios and up to
 * three recommended audios. Related entries are collected first, then, when audio_index is
 * positive, cut and renumbered so the list starts at the current track, with audioStartIndex
 * keeping the offset. Recommended entries are parsed recursively through fromJson and take the
 * parent's group ids. RelatedAudio holds one playlist entry and its playback state.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioDoc extends ArticleItem implements Serializable
{
	/**
	 * The key names are set in the static block and are read by fromJson for both the main item
	 * and each related entry.
	 */
	public static String AUDIO_ID_KEY;
	public static String AUDIO_SRC_KEY;
	public static String SOURCE_NAME;
	public String audioId;
	public int audioCount;
	public int audioIndex;
	public int audioStartIndex;
	public String audioSrc;
	public String audioUrl;
	public String section;
	public String refTitle;
	/** The channel link or description the list shows with the audio. */
	public String channelInfo;
	public String playUrl;
	public String tab;
	public int duration;
	public List<AudioDoc> recommendAudios;
	public List<RelatedAudio> relatedAudios;
	/**
	 * Transient, so it is not serialized and reads back as null after deserialization.
	 */
	transient String playbackKey;

	public AudioDoc()
	{
		super();
		this.duration = 0;
		this.audioUrl = null;
		this.audioIndex = -1;
		this.audioCount = 0;
		this.audioStartIndex = 0;
		this.relatedAudios = new ArrayList<RelatedAudio>();
		this.recommendAudios = new ArrayList<>();
		this.cardType = 20;
	}

	static
	{
		AudioDoc.AUDIO_SRC_KEY = "audio_src";
		AudioDoc.AUDIO_ID_KEY = "audio_id";
		AudioDoc.SOURCE_NAME = "ifeng";
	}

	/**
	 * A null or empty list is ignored and the current related list is kept.
	 */
	public void setRelatedAudios(List<RelatedAudio> relatedList)
	{
		if (relatedList != null && relatedList.size()  != 0)
		{
			this.relatedAudios = relatedList;
		}
	}

	public static AudioDoc fromJson(JSONObject obj)
	{
		if (obj != null)
		{
			AudioDoc doc = new AudioDoc();
			ArticleItem.fillFromJson(doc, obj);
			doc.audioUrl = obj.optString("audio_url");
			if (TextUtils.isEmpty(doc.audioUrl))
			{
			}
			// A missing audio_index becomes 0, replacing the -1 from the constructor, and a
			// missing duration becomes 1500.
			doc.audioIndex = obj.optInt("audio_index", 0);
			doc.duration = obj.optInt("duration", 1500);
			doc.audioSrc = obj.optString(AUDIO_SRC_KEY);
			doc.audioId = obj.optString(AUDIO_ID_KEY);
			JSONArray related = obj.optJSONArray("related_audios");
			if (related != null)
			{
				int loop = 0;
				// Only the first three array positions are read; an entry lacking a title or
				// audio_url is skipped, but its position still counts toward the three, and each
				// kept entry's index is its array position.
				while ((loop < related.length()) && (loop < 3))
				{
					JSONObject json = related.optJSONObject(loop);
					String title = json.optString("title");
					String url = json.optString("audio_url");
					if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url))
					{
						String audioSrc = json.optString(AUDIO_SRC_KEY);
						String audioId = json.optString(AUDIO_ID_KEY);
						doc.relatedAudios.add(new RelatedAudio(title, url, loop, audioSrc, audioId));
					}

					++loop;
				}

				// Drop the entries before the start index and renumber the rest from zero. A negative
				// index cuts nothing.
				if (doc.audioIndex > 0)
				{
					// Example: three kept entries with indexes 0, 1 and 2 and audio_index 1 give
					// audioStartIndex 1 and a list of the last two, now numbered 0 and 1.
					doc.audioStartIndex = doc.audioIndex;
					int size = doc.relatedAudios.size();
					// An audio_index past the kept entries keeps none of them. The result is copied
					// into a new list.
					doc.relatedAudios = new ArrayList<RelatedAudio>(doc.relatedAudios.subList(Math.min(doc.audioIndex, size), size));
					Iterator<RelatedAudio> iterator = doc.relatedAudios.iterator();
					do
					{
						if (!iterator.hasNext())
						{
							break;
						}

						iterator.next().index -= doc.audioIndex;
					}
					while (true);

					doc.audioIndex = 0;
				}

				// audio_count is read only when related_audios is present; otherwise audioCount
				// keeps its default of 0.
				doc.audioCount = obj.optInt("audio_count", 0);
			}

			JSONArray recommend = obj.optJSONArray("recommend_audio");
			if (recommend != null)
			{
				for (int temp = 0; ((temp < recommend.length()) && (temp < 3)); ++temp)
				{
					JSONObject json = recommend.optJSONObject(temp);
					// A missing ctype counts as news, so among the first three positions only
					// entries whose ctype is audio, in any case, are kept.
					if ((json != null) && ("audio".equalsIgnoreCase(json.optString("ctype", "news"))))
					{
						// The recursive call also parses that entry's own related and recommended
						// lists.
						AudioDoc recommendDoc = AudioDoc.fromJson(json);
						recommendDoc.groupFromId = doc.groupFromId;
						recommendDoc.groupId = doc.groupId;
						if (recommendDoc != null)
						{
							doc.recommendAudios.add(recommendDoc);
						}
					}
				}

			}
			return doc;
		}

		return null;
	}

	@Override
	public NewsItem2.ContentType getContentType()
	{
		return NewsItem2.ContentType.Audio;
	}
	public String getPlaybackKey()
	{
		return this.playbackKey;
	}

	@Override
	public boolean isExpandable()
	{
		return false;
	}

	/** The slot ("0" to "2") of a list card that this audio was opened from. */
	public void setTab(String tab)
	{
		this.tab = tab;
	}

	public void setPlaybackKey(String playbackKey)
	{
		this.playbackKey = playbackKey;
	}

	public static class RelatedAudio implements Serializable
	{
		public String audioId;
		public String audioSrc;
		public boolean enabled;
		public String extra;

		public int index;
		public BigDecimal progress;
		public boolean playing;
		public String tag;
		public String title;
		public String url;

		public RelatedAudio(String title, String url, int index, String audioSrc, String audioId)
		{
			super();
			this.enabled = true;
			this.playing =false;
			this.tag = null;
			this.progress = new BigDecimal(0);
			this.title = title;
			this.url = url;
			this.index = index;
			this.audioSrc = audioSrc;
			this.audioId = audioId;
		}

		/**
		 * Equality covers index, title, url, audioSrc and audioId; enabled, playing, progress, tag
		 * and extra are ignored, so playback state does not change how two entries compare.
		 */
		@Override
		public boolean equals(Object o)
		{
			boolean bl = true;
			if (this == o) return true;
			if (o == null) return false;
			if (this.getClass() != o.getClass()) return false;
			RelatedAudio c = (RelatedAudio) o;
			if (index != c.index) return false;
			if (title != null ? !title.equals(c.title) : c.title != null) return false;
			if (url != null ? !url.equals(c.url) : c.url != null) return false;
			if (audioSrc != null ? !audioSrc.equals(c.audioSrc) : c.audioSrc != null) return false;
			return audioId != null ? audioId.equals(c.audioId) : c.audioId == null ? bl : false;
		}

		@Override
		public int hashCode()
		{
			// Folds the same five fields as equals with the factor 31, in the order title, url,
			// index, audioSrc, audioId, so equal entries hash alike.
			int hashCode = title != null ? title.hashCode() : 0;
			hashCode = (hashCode * 31 + (url != null ? url.hashCode() : 0)) * 31 + index;
			hashCode = hashCode * 31 + (audioSrc != null ? audioSrc.hashCode() : 0);
			return hashCode * 31 + (audioId != null ? audioId.hashCode() : 0);
		}
	}

}
