package unnamed;

/**
 * What the action reports say about a list item: its card code (the item's card type, 0 for no
 * item), its document and the source code of where it was opened from.
 */
public class CardUtils {

    public static int getCardType(NewsItem2 item) {
        return item == null ? 0 : item.cardType;
    }

    public static int getLogType(NewsItem2 item) {
        return getCardType(item);
    }

    /** The source codes the list uses are the report's source types. */
    public static int getSourceType(int source) {
        return source;
    }

    public static String toDocId(NewsItem2 item) {
        return item == null ? null : item.docId;
    }
}
