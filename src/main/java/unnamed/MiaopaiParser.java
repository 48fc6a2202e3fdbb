package unnamed;

/**
 * Tells the videos that come from the Miaopai source apart; CardFactory makes the same check.
 */
public class MiaopaiParser {

    public static boolean isMiaopaiCard(VideoCard2 card) {
        return card != null && "miaopai".equals(card.source);
    }
}
