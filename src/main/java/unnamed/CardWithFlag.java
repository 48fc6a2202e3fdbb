package unnamed;

/**
 * A news item that the reader can flag (like, favourite); lists report these items' ids.
 */
public class CardWithFlag extends NewsItem2 {
    public int likeCount;
}
