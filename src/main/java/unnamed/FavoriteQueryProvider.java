/*
 * Runs filter requests for FavoriteNewsAdapter: it records the constraint as the adapter's
 * keyword, then queries saved news with that stored keyword.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class FavoriteQueryProvider implements FilterQueryProvider {
    final FavoriteNewsAdapter adapter;

    FavoriteQueryProvider(FavoriteNewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        // The constraint must not be null, since toString is called on it.
        adapter.setKeyword(constraint.toString());
        return FavoriteCursorMapper.query(adapter.keyword, 1);
    }
}
