package unnamed;

/**
 * A microblog post; displayType 65 shows it with pictures.
 */
public class WeiboCard extends NewsItem2 {
    public int displayType;
}
