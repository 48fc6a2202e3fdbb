package unnamed;

/**
 * Names the list a click came from, by the list's source type (the codes NewsListFactory and
 * the list hosts use), for the "actionSrc" value of click reports.
 */
public class ActionSourceProvider {
    public static String getActionSource(int sourceType) {
        switch (sourceType) {
            case 1:
                return "channel";
            case 2:
                return "stream";
            case 4:
                return "keyword";
            case 5:
                return "fixedChannel";
            case 7:
                return "group";
            case 8:
                return "source";
            case 10:
                return "favorite";
            case 14:
                return "popular";
            case 15:
                return "readingHistory";
            case 16:
                return "push";
            case 22:
                return "dailyPaper";
            case 24:
                return "vertical";
            default:
                return "newsListView";
        }
    }
}
