/*
 * Filter provider for the city adapter that turns the typed text into a string and returns the
 * cursor from the city database query.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class CityFilterQueryProvider implements FilterQueryProvider {

    final CityListAdapter adapter;

    CityFilterQueryProvider(final CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

    @Override
    public Cursor runQuery(final CharSequence keyword) {
        return CityDbHelper.queryCities(keyword.toString());
    }
}
