package unnamed;

import java.util.List;

/**
 * One playable entry with its display, ad and playback metadata. VideoItemFactory is the shared
 * placeholder implementation.
 */
public interface VideoItem extends PlayerCheckable
{
	/**
	 * Card kinds, where the AD_ values are the ad forms of the FLOW, LARGE and article kinds.
	 */
	enum AdRecordType
	{
		UNKNOWN, 		// 未知
		FLOW,			// FLOW Video
		LARGE,			// LARGE Video
		ARTICLE_STICK,  // 图文置顶
		ARTICLE_SCROLL, // 图文轮播
		IMMERSE,        // 沉浸
		AD_FLOW,		// 广告FLOW Video
		AD_LARGE,		// 广告LARGE Video
		AD_ARTICLE, 	// 广告图文
		VR,				// VR Video
		VR_FULL,		// VR Full Video
	}

	/** The doc id of the card the video came from; it tells items apart. */
	String getId();

	String getTitle();

	void setTitle(String title);

	String getUrl();

	void setUrl(String url);

	String getCoverUrl();

	void setCoverUrl(String url);

	String getVideoUrl();

	String getDescription();

	/**
	 * Pairs with getDescription even though the names differ.
	 */
	void setSubtitle(String description);

	AdRecordType getType();

	void setType(AdRecordType type);

    String getCategory();

	void setCategory(String category);

	long getDuration();

	void setDuration(long duration);

	boolean isLive();

	void setLive(boolean isLive);

	String getPageUrl();

	void setPageUrl(String pageUrl);

	void setSource(String source);

	String getShareUrl();

	/**
	 * Reads one entry of the getTags list. The placeholder returns null from both.
	 */
	ChannelRecord getTagAt(int index);

	void setIndex(int index);

	int getIndex();

	/** The played position, in seconds. */
	int getPosition();

	/** Takes over another item's state, for the same video loaded again. */
	void copyFrom(VideoItem item);

	void setPosition(int position);

	int getWidth();

	int getHeight();

	void setDisplayName(String name);

	void setRank(int rank);

	boolean isFinished();

	void setPlayable(boolean playable);

	void setPlayedTime(long position);

	long getViewCount();

	NewsItem2 getStream();

	void setStream(NewsItem2 stream);

	List<VideoItem> getSubItemsList();

	void setSubItems(List<VideoItem> subItems);

	void setLastUpdate(long lastUpdate);

	long getStartTime();

	void setSize(long size);

	long getEndTime();

	void setTimestamp(long timestamp);

	long getLength();

	void setNext(VideoItem next);

	List<ChannelRecord> getTags();

	void setTags(List<ChannelRecord> tags);

	boolean isFavorite();

	void setFavorite(boolean favorite);

	void setDownloaded(boolean downloaded);

	boolean isDownloaded();

	void setRead(boolean read);

	boolean isPlayable();

	void setSelected(boolean selected);

	AdSpec getAdInfo();

	void setAdInfo(AdSpec adInfo);

	boolean isMuted();
}
