/*
 * Supplies the joke adapter's filter cursor: stores the constraint as the adapter keyword, then
 * queries type 10 favorites with that keyword.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class SearchQueryProvider implements FilterQueryProvider {
  final FavoriteJokeAdapter owner;

  SearchQueryProvider(FavoriteJokeAdapter owner) {
    this.owner = owner;
  }

  @Override
  public Cursor runQuery(CharSequence constraint) {
    this.owner.setKeyword(constraint.toString());
    return FavoriteCursorMapper.query(this.owner.keyword, 10);
  }
}
