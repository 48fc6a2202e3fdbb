package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * The reader's favourites of one type (news 1, jokes 10) that match the search, read from the
 * phone's store in the list's order, so the article screen can page through them from the tapped
 * one (position).
 */
public class ArticleFetcher extends DataSource {
    private final int position;
    private final int type;

    public ArticleFetcher(String keyword, int position, int type) {
        super(null, null, null, null);
        this.keyword = keyword;
        this.position = position;
        this.type = type;
    }

    @Override
    public int getListType() {
        return type;
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        super.init(callback, newsList);
        newsItems.clear();
        Cursor cursor = FavoriteCursorMapper.query(keyword, type);
        try {
            while (cursor.moveToNext()) {
                NewsItem3 item = FavoriteCursorMapper.fromCursor(cursor);
                if (item != null) {
                    newsItems.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        loadedCount = newsItems.size();
        noMoreData = true;
        onFetchComplete(position, true, 0, -1, -1);
    }
}
