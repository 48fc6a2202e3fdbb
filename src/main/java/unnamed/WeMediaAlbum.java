package unnamed;

/**
 * An audio album of a media account; duration is its length in seconds.
 */
public class WeMediaAlbum extends NewsItem2 {
    public int duration;
}
