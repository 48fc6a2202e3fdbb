package unnamed;

/**
 * A video from an official account; displayType 26 shows it as a topic banner.
 */
public class WeixinVideoInfo extends NewsItem2 {
    public int displayType;
}
