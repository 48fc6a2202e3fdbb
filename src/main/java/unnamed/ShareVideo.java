package unnamed;

/** A yes-or-no question card (card type 7) as the list and the share message see it: a news item with its source. */
public class ShareVideo extends NewsItem2 {
    public String source;
}
