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

	String getCover();

	void setCover(String url);

	String getVideoUrl();

	String getSummary();

	void setSummary(String summary);

	AdRecordType getType();

	void setType(AdRecordType type);

    String getCategory();

	void setCategory(String category);

	long getDuration();

	void setDuration(long duration);

	boolean isLive();

	void setLive(boolean isLive);

	String getTag();

	void setTag(String tag);

	void setAuthor(String author);

	String getImageUrl();

	/**
	 * Picks one entry of the getStreams list by its quality. The placeholder returns null from both.
	 */
	ChannelRecord getStreamByQuality(int quality);

	void setQuality(int quality);

	int getQuality();

	void setPosition(int position);

	int getCount();

	/** The played position, in seconds. */
	int getPosition();

	void setImage(String image);

	void setCount(int count);

	boolean isFinished();

	void setPlayable(boolean playable);

	void setViewCount(long viewCount);

	long getViewCount();

	NewsItem2 getStream();

	void setStream(NewsItem2 stream);

	List<VideoItem> getSubItemsList();

	void setSubItems(List<VideoItem> subItems);

	void setPublishTime(long publishTime);

	long getPublishTime();

	void setLikeCount(long likeCount);

	long getCommentCount();

	void setCommentCount(long commentCount);

	long getLikeCount();

	/** Takes over another item's state, for the same video loaded again. */
	void copyFrom(VideoItem item);

	List<ChannelRecord> getStreams();

	void setStreams(List<ChannelRecord> streams);

	boolean isFavorite();

	void setFavorite(boolean favorite);

	void setCached(boolean cached);

	boolean isCached();

	void setExpanded(boolean expanded);

	boolean isPlayable();

	void setIgnored(boolean ignored);

	AdSpec getAdSpec();

	void setAdSpec(AdSpec adSpec);

	boolean isMuted();

	/** Whether the video was started by the list rather than by the user. */
	boolean isAutoPlay();

	void setAutoPlay(boolean autoPlay);

	/** The URL a caller asked to play; it is played when it differs from the video's own URL. */
	void setRequestedUrl(String url);

	String getFallbackUrl();

	/** Whether an image ad is to be shown when the video completes. */
	boolean hasImageAd();

	/** Whether the share panel is offered when the video completes. */
	boolean isShareEnabled();

	/** Whether playback continues when the player view is stopped. */
	boolean isKeepPlaying();

	boolean isAd();

	/** Time skipped by dragging the seek bar during this playback, in player position units. */
	long getDragTime();

	void setDragTime(long dragTime);

	void setStartPosition(long position);
}
