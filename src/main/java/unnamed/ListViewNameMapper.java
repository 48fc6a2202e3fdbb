/*
 * Maps a numeric list type to the view name string for that list, defaulting to "newsListView".
 */
package unnamed;

public class ListViewNameMapper {

    public static String getListViewName(final int type) {
        // Unlisted types, such as 12, 13, 17, 19 or anything above 26, keep this default, which is
        // also the name for type 1.
        String name = "newsListView";
        switch (type) {
            case 1:
                name = "newsListView";
                break;
            case 2:
                name = "topNewsListView";
                break;
            // Types 3 and 4 share one name, as do 11 and 30 below, so the name alone can't tell
            // those types apart.
            case 3:
                name = "wordNewsListView";
                break;
            case 4:
                name = "wordNewsListView";
                break;
            case 5:
                name = "hotNewsListView";
                break;
            case 6:
                name = "topicNewsListView";
                break;
            case 7:
                name = "relateNewsListView";
                break;
            case 8:
                name = "sourceNewsListView";
                break;
            case 9:
                name = "favoriteNewsListView";
                break;
            case 10:
                name = "recommendNewsListView";
                break;
            case 11:
            case 30:
                name = "pushNewsListView";
                break;
            case 14:
                name = "messageList";
                break;
            case 15:
                name = "readingHistoryListView";
                break;
            case 16:
                name = "pushNewsList";
                break;
            case 18:
                name = "jokeList";
                break;
            case 20:
                name = "widgetNewsList";
                break;
            case 21:
                name = "beaturyList";
                break;
            case 22:
                name = "groupNewsList";
                break;
            case 23:
                // From 23 on the names lack the ListView suffix ("audio", "vertical", "circle"),
                // so code reading these names can't rely on that suffix.
                name = "audio";
                break;
            case 24:
                name = "vertical";
                break;
            case 25:
                name = "circle";
                break;
            case 26:
                name = "pushRecommendChannelNewsListView";
                break;
        }
        return name;
    }
}
