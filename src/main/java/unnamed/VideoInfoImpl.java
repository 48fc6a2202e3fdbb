/*
 * A mutable video item backed by plain fields, with defaults that avoid nulls: strings start
 * empty, setUrl turns null into an empty string and setAdSpec turns null into the empty spec. Most
 * getters return their own field, but getUrl, getQuality and getStreamByQuality work together to
 * choose which stream to play. copyFrom copies another item through its getters, so its derived
 * values arrive already resolved.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoInfoImpl
        implements VideoItem {

    public VideoInfoImpl() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Picks the play address: a cached item plays its cover field; otherwise the stream from
     * getStreamByQuality is used, its name taken as is when it starts with http or https, else
     * appended as a key to the video service address. With no stream, the url field is returned.
     */
    @Override
    public String getUrl() {
        String playUrl = url;
        if (cached) {
            playUrl = getCover();
        } else {
            // This reads the field, not getQuality, so a quality still at -1 is not resolved
            // first; it then matches only a stream whose sortOrder is -1, else the pinned or first
            // stream is used.
            ChannelRecord stream = getStreamByQuality(quality);
            if (stream != null)
                if (stream.name.startsWith("http://") || stream.name.startsWith("https://")) {
                    playUrl = stream.name;
                } else {
                    // Bare stream keys are resolved through the video URL service
                    playUrl = (new StringBuilder()).append("http://video.newsapp.example/video/get-url?key=").append(stream.name).toString();
                }
        }
        return playUrl;
    }

    @Override
    public void setUrl(String url) {
        // Null becomes an empty string, so the stored url is never null.
        if (url == null) {
            this.url = "";
        } else {
            this.url = url;
        }
    }

    /**
     * Returns the author field, set through setAuthor; copyFrom fills it from the source's
     * getVideoUrl, so the value carries over unchanged.
     */
    @Override
    public String getVideoUrl() {
        return author;
    }

    @Override
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public VideoItem.AdRecordType getType() {
        return kind;
    }

    @Override
    public void setType(VideoItem.AdRecordType kind) {
        this.kind = kind;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String getCover() {
        return cover;
    }

    @Override
    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public String getImageUrl() {
        return image;
    }

    @Override
    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public void setLive(boolean live) {
        this.live = live;
    }

    @Override
    public long getPublishTime() {
        return publishTime;
    }

    @Override
    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * The id comes from the attached card's docId and is null while no card is attached.
     */
    @Override
    public String getId() {
        return extra != null ? extra.docId : null;
    }

    @Override
    public NewsItem2 getStream() {
        return extra;
    }

    @Override
    public void setStream(NewsItem2 extra) {
        this.extra = extra;
    }

    @Override
    public List<VideoItem> getSubItemsList() {
        return children;
    }

    /**
     * The list is stored and returned by reference, so changes made through either side show in
     * both.
     */
    @Override
    public void setSubItems(List<VideoItem> children) {
        this.children = children;
    }

    @Override
    public long getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    @Override
    public long getViewCount() {
        return viewCount;
    }

    @Override
    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public long getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public boolean isCached() {
        return cached;
    }

    @Override
    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /**
     * Always false, whatever the fields hold.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public List<ChannelRecord> getStreams() {
        return streams;
    }

    @Override
    public void setStreams(List<ChannelRecord> streams) {
        // Null is ignored, so streams never becomes null, which getStreamByQuality and getQuality
        // rely on when they call isEmpty.
        if (streams != null) {
            this.streams = streams;
        }
    }

    // Returns the stream with the given quality, else the last pinned one, else the first
    @Override
    public ChannelRecord getStreamByQuality(int quality) {
        ChannelRecord stream;
        if (streams.isEmpty()) {
            stream = null;
        } else {
            stream = streams.get(0);
        }
        // Example: streams with sortOrder 0, 1 and 2 and only the second pinned; quality 2 returns
        // the third, quality 5 returns the second, and with nothing pinned quality 5 returns the
        // first.
        for (int i = 0; i < streams.size(); i++) {
            if (streams.get(i).pinned) {
                stream = streams.get(i);
            }

            if (streams.get(i).sortOrder == quality) {
                stream = streams.get(i);
                // break stops at the first match, so a later pinned stream cannot replace it.
                break;
            }
        }

        return stream;
    }

    // Lazily picks the configured default quality, falling back to the first pinned stream
    @Override
    public int getQuality() {
        int result;
        // With no streams the result is 1 and the field stays at -1, so resolution runs again once
        // streams arrive.
        if (streams.isEmpty()) {
            result = 1;
        } else {
            if (quality == -1) {
                // The mode from PlayerConfig is stored directly, without the 0 to 2 check of
                // setQuality, and it stays even when no stream matches it and none is pinned.
                quality = PlayerConfig.getInstance().getMode();
                Iterator iterator = streams.iterator();
                for (; iterator.hasNext(); ) {
                    ChannelRecord stream = (ChannelRecord) iterator.next();
                    if (stream.sortOrder == quality) {
                        return quality;
                    }
                }

                iterator = streams.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ChannelRecord stream = (ChannelRecord) iterator.next();
                    if (stream.pinned) {
                        // setQuality clamps here: a player mode of 2 with streams of sortOrder 0
                        // and 1, the second pinned, stores and returns 1; a pinned sortOrder of 4
                        // would store and return -1.
                        setQuality(stream.sortOrder);
                        return quality;
                    }
                } while (true);
            }
            // Once the field holds a value other than -1, it is returned as is on every call.
            result = quality;
        }
        return result;
    }

    @Override
    public void setQuality(int quality) {
        // Only 0, 1 and 2 are kept; anything else, such as 3, becomes -1, which makes the next
        // getQuality resolve a quality again.
        this.quality = quality < 0 || quality > 2 ? -1 : quality;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Reports the expanded field set by setExpanded; copyFrom reads it back through this method.
     */
    @Override
    public boolean isFinished() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isPlayable() {
        return playable;
    }

    @Override
    public boolean isMuted() {
        // Reports the ignored field set by setIgnored.
        return ignored;
    }

    @Override
    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    @Override
    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    @Override
    public void copyFrom(VideoItem item) {
        setLive(item.isLive());
        // The card, the sub-item list and the ad spec are copied as references, so both items
        // share them afterwards.
        setStream(item.getStream());
        setCount(item.getCount());
        setFavorite(item.isFavorite());
        setViewCount(item.getViewCount());
        setLikeCount(item.getLikeCount());
        setDuration(item.getDuration());
        setTag(item.getTag());
        setPosition(item.getPosition());
        setPublishTime(item.getPublishTime());
        // getQuality on the source may first resolve and store the source's own quality; the
        // result then passes the 0 to 2 check of setQuality.
        setQuality(item.getQuality());
        setSubItems(item.getSubItemsList());
        setSummary(item.getSummary());
        setCached(item.isCached());
        setCover(item.getCover());
        setCommentCount(item.getCommentCount());
        setImage(item.getImageUrl());
        // A source with null streams leaves this item's own streams in place.
        setStreams(item.getStreams());
        setCategory(item.getCategory());
        setType(item.getType());
        // The source's getUrl is its resolved play address (its cover when cached, a stream
        // address when one is found), not its raw url field, and that address becomes this item's
        // url.
        setUrl(item.getUrl());
        setAuthor(item.getVideoUrl());
        setAdSpec(item.getAdSpec());
        setPlayable(item.isPlayable());
        // isFinished reports the source's expanded flag, so that flag carries over through
        // setExpanded.
        setExpanded(item.isFinished());
    }

    @Override
    public AdSpec getAdSpec() {
        return config;
    }

    @Override
    public void setAdSpec(AdSpec video) {
        if (video == null) {
            // Null becomes the spec from EmptyAdSpec.getInstance(), so a null set never leaves
            // config null.
            video = EmptyAdSpec.getInstance();
        }
        config = video;
    }

    private String title = "";
    private String url = "";
    private String author = "";
    private String category = "";
    private long duration = 0L;
    private String summary = "";
    private String image = "";
    private String cover = "";
    private long publishTime = 0L;
    /**
     * kind starts as UNKNOWN, so isAd is false until setType runs.
     */
    private VideoItem.AdRecordType kind = VideoItem.AdRecordType.UNKNOWN;
    private String tag = "";
    private int position = 0;
    private int count = 0;
    private long viewCount = 0L;
    private long commentCount = 0L;
    private long likeCount = 0L;
    private boolean live;
    private boolean cached = false;
    private boolean favorite = false;
    private boolean ignored = false;
    private boolean expanded = false;
    private boolean playable = false;
    /**
     * -1 means no quality chosen yet; getQuality resolves it on first use.
     */
    private int quality = -1;
    private NewsItem2 extra;
    /**
     * Starts as the empty spec, so getAdSpec and hasImageAd have a value before any setAdSpec
     * call.
     */
    private AdSpec config = EmptyAdSpec.getInstance();
    private List<VideoItem> children = new ArrayList<>();
    private List<ChannelRecord> streams = new ArrayList<>();

    private boolean autoPlay = false;
    /**
     * Set by setRequestedUrl and returned by getFallbackUrl.
     */
    private String requestedUrl;
    private long dragTime = 0L;
    private long startPosition = 0L;

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setRequestedUrl(String url) {
        this.requestedUrl = url;
    }

    @Override
    public String getFallbackUrl() {
        return requestedUrl;
    }

    /**
     * An image ad exists when the ad spec is not the empty one.
     */
    @Override
    public boolean hasImageAd() {
        // True exactly when config is set and config.isAvailable() returns false; which specs
        // report that is decided by AdSpec.
        return config != null && !config.isAvailable();
    }

    /**
     * Only a video backed by a card has something to share.
     */
    @Override
    public boolean isShareEnabled() {
        return extra != null;
    }

    @Override
    public boolean isKeepPlaying() {
        return false;
    }

    @Override
    public boolean isAd() {
        // Only the three ad record types count; UNKNOWN, the default kind, does not.
        return kind == VideoItem.AdRecordType.AD_FLOW || kind == VideoItem.AdRecordType.AD_LARGE
                || kind == VideoItem.AdRecordType.AD_ARTICLE;
    }

    @Override
    public long getDragTime() {
        return dragTime;
    }

    @Override
    public void setDragTime(long dragTime) {
        this.dragTime = dragTime;
    }

    @Override
    public void setStartPosition(long position) {
        this.startPosition = position;
    }
}
