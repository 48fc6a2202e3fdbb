/*
 * A single shared VideoItem that stands for no video. Every setter ignores its argument and every
 * getter returns a fixed value, so its state never changes. DefaultVideoQueue and EmptyVideoQueue
 * hand it out in place of a missing item. Most strings read as empty and most numbers as zero,
 * though a few getters return null instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VideoItemFactory implements VideoItem
{
	/**
	 * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
	 * volatile field keeps a second thread from seeing a half-built object.
	 */
	public static VideoItemFactory getInstance()
	{
		if (instance == null) {
			synchronized (VideoItemFactory.class) {
				if (instance == null) {
					instance = new VideoItemFactory();
				}
			}
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private VideoItemFactory()
	{
	}

	private static volatile VideoItemFactory instance = null;

	@Override
	public String getId()
	{
		return "";
	}

	@Override
	public String getTitle()
	{
		// Not all getters are null-free. getTitle, getStreamByQuality, getStreams, getStream and getAdSpec
		// return null, while the string getters return "".
		return null;
	}

	@Override
	public void setTitle(String title)
	{
	}

	@Override
	public String getUrl()
	{
		return "";
	}

	@Override
	public void setUrl(String url)
	{
	}

	@Override
	public String getCover()
	{
		return "";
	}

	@Override
	public void setCover(String coverUrl)
	{
	}

	@Override
	public String getSummary()
	{
		return "";
	}

	@Override
	public void setSummary(String subtitle)
	{
	}

	@Override
	public String getVideoUrl()
	{
		return "";
	}

	@Override
	public AdRecordType getType()
	{
		// Returns UNKNOWN, the first AdRecordType constant.
		return AdRecordType.UNKNOWN;
	}

	@Override
	public void setType(AdRecordType type)
	{
	}

	@Override
	public String getCategory()
	{
		return "";
	}

	@Override
	public void setCategory(String category)
	{

	}

	@Override
	public long getDuration()
	{
		// Returns a zero duration; getPosition and getDragTime also return zero.
		return 0;
	}

	@Override
	public void setDuration(long duration)
	{
	}

	@Override
	public boolean isLive()
	{
		return false;
	}

	@Override
	public void setLive(boolean isLive)
	{
	}

	@Override
	public String getTag()
	{
		return "";
	}

	@Override
	public void setTag(String pageUrl)
	{
	}

	@Override
	public void setAuthor(String source)
	{

	}

	@Override
	public String getImageUrl()
	{
        return "";
	}

	@Override
	public ChannelRecord getStreamByQuality(int index)
	{
		return null;
	}

	@Override
	public void setQuality(int index)
	{
	}

	@Override
	public int getQuality()
	{
		// Returns -1, the quality of an item that has none chosen yet.
		return -1;
	}

	@Override
	public void setPosition(int position)
	{
	}

	@Override
	public int getCount()
	{
		return 0;
	}

	@Override
	public int getPosition()
	{
		return 0;
	}

	@Override
	public void setImage(String name)
	{
	}

	@Override
	public void setCount(int rank)
	{
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}

	@Override
	public void setPlayable(boolean playable)
	{
	}

	@Override
	public void setViewCount(long position)
	{
	}

	@Override
	public long getViewCount()
	{
		// View, like and comment counts and the publish time all read as zero.
		return 0;
	}

	@Override
	public void setStream(NewsItem2 stream)
	{
	}

	@Override
	public boolean isAvailable()
	{
		// Returns true, as EmptyVideoQueue does, while DefaultVideoQueue returns false.
		return true;
	}

	@Override
	public NewsItem2 getStream()
	{
		return null;
	}

	@Override
	public List<VideoItem> getSubItemsList()
	{
		// Returns a new empty list on each call, so anything added to it is lost; setSubItems
		// ignores its list as well.
		return new ArrayList<>();
	}

	@Override
	public void setSubItems(List<VideoItem> subItems)
	{

	}

	@Override
	public void setPublishTime(long lastUpdate)
	{
	}

	@Override
	public long getPublishTime()
	{
		return 0;
	}

	@Override
	public void setLikeCount(long size)
	{
	}

	@Override
	public long getCommentCount()
	{
		return 0;
	}

	@Override
	public void setCommentCount(long timestamp)
	{
	}

	@Override
	public long getLikeCount()
	{
		return 0;
	}

	/**
	 * Does nothing, so the placeholder never takes over another item's state.
	 */
	@Override
	public void copyFrom(VideoItem next)
	{
	}

	@Override
	public List<ChannelRecord> getStreams()
	{
		return null;
	}

	@Override
	public void setStreams(List<ChannelRecord> tags)
	{
	}

	@Override
	public boolean isFavorite()
	{
		return false;
	}

	@Override
	public void setFavorite(boolean favorite)
	{
	}

	@Override
	public void setCached(boolean downloaded)
	{

	}

	@Override
	public boolean isCached()
	{
		return false;
	}

	@Override
	public void setExpanded(boolean read)
	{
	}

	@Override
	public boolean isPlayable()
	{
		// Reports not playable even though isAvailable returns true.
		return false;
	}

	@Override
	public void setIgnored(boolean selected)
	{
	}

	@Override
	public AdSpec getAdSpec()
	{
		return null;
	}

	@Override
	public void setAdSpec(AdSpec adInfo)
	{
	}

	@Override
	public boolean isMuted()
	{
		return false;
	}

	@Override
	public boolean isAutoPlay()
	{
		return false;
	}

	@Override
	public void setAutoPlay(boolean autoPlay)
	{
	}

	@Override
	public void setRequestedUrl(String url)
	{
	}

	@Override
	public String getFallbackUrl()
	{
		// Returns an empty fallback URL, matching getUrl and getVideoUrl.
		return "";
	}

	@Override
	public boolean hasImageAd()
	{
		// hasImageAd, isShareEnabled, isKeepPlaying and isAd all return false.
		return false;
	}

	@Override
	public boolean isShareEnabled()
	{
		return false;
	}

	@Override
	public boolean isKeepPlaying()
	{
		return false;
	}

	@Override
	public boolean isAd()
	{
		return false;
	}

	@Override
	public long getDragTime()
	{
		return 0L;
	}

	@Override
	public void setDragTime(long dragTime)
	{
	}

	/**
	 * Ignores the start position, like every setter here.
	 */
	@Override
	public void setStartPosition(long position)
	{
	}
}
