package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared placeholder VideoItem: every getter returns a fixed default and every setter does
 * nothing, so callers can hold an item instead of null.
 */
public class VideoItemFactory implements VideoItem
{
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

	private VideoItemFactory()
	{
	}

	/**
	 * volatile is what lets the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private static volatile VideoItemFactory instance = null;

	@Override
	public String getId()
	{
		return "";
	}

	@Override
	public String getTitle()
	{
		// Not all getters are null-free. getTitle, getTagAt, getTags, getStream and getAdInfo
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
	public String getCoverUrl()
	{
		return "";
	}

	@Override
	public void setCoverUrl(String coverUrl)
	{
	}

	@Override
	public String getDescription()
	{
		return "";
	}

	@Override
	public void setSubtitle(String subtitle)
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
	public String getPageUrl()
	{
		return "";
	}

	@Override
	public void setPageUrl(String pageUrl)
	{
	}

	@Override
	public void setSource(String source)
	{

	}

	@Override
	public String getShareUrl()
	{
        return "";
	}

	@Override
	public ChannelRecord getTagAt(int index)
	{
		return null;
	}

	@Override
	public void setIndex(int index)
	{
	}

	@Override
	public int getPosition()
	{
		return 0;
	}

	@Override
	public void copyFrom(VideoItem item)
	{
	}

	@Override
	public int getIndex()
	{
		// Returns -1 rather than 0 so the placeholder never matches a real first index.
		return -1;
	}

	@Override
	public void setPosition(int position)
	{
	}

	@Override
	public int getWidth()
	{
		return 0;
	}

	@Override
	public int getHeight()
	{
		return 0;
	}

	@Override
	public void setDisplayName(String name)
	{
	}

	@Override
	public void setRank(int rank)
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
	public void setPlayedTime(long position)
	{
	}

	@Override
	public long getViewCount()
	{
		return 0;
	}

	@Override
	public void setStream(NewsItem2 stream)
	{
	}

	/**
	 * True here and in EmptyVideoQueue, false in DefaultVideoQueue.
	 */
	@Override
	public boolean isAvailable()
	{
		return true;
	}

	@Override
	public NewsItem2 getStream()
	{
		return null;
	}

	/**
	 * Returns a new list on each call, so additions made to it are lost.
	 */
	@Override
	public List<VideoItem> getSubItemsList()
	{
		return new ArrayList<>();
	}

	@Override
	public void setSubItems(List<VideoItem> subItems)
	{

	}

	@Override
	public void setLastUpdate(long lastUpdate)
	{
	}

	@Override
	public long getStartTime()
	{
		return 0;
	}

	@Override
	public void setSize(long size)
	{
	}

	@Override
	public long getEndTime()
	{
		return 0;
	}

	@Override
	public void setTimestamp(long timestamp)
	{
	}

	@Override
	public long getLength()
	{
		return 0;
	}

	@Override
	public void setNext(VideoItem next)
	{
	}

	@Override
	public List<ChannelRecord> getTags()
	{
		return null;
	}

	@Override
	public void setTags(List<ChannelRecord> tags)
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
	public void setDownloaded(boolean downloaded)
	{

	}

	@Override
	public boolean isDownloaded()
	{
		return false;
	}

	@Override
	public void setRead(boolean read)
	{
	}

	@Override
	public boolean isPlayable()
	{
		// Reports not playable even though isAvailable is true.
		return false;
	}

	@Override
	public void setSelected(boolean selected)
	{
	}

	@Override
	public AdSpec getAdInfo()
	{
		return null;
	}

	@Override
	public void setAdInfo(AdSpec adInfo)
	{
	}

	@Override
	public boolean isMuted()
	{
		return false;
	}
}
