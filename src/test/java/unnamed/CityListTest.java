package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Moving the local channel to another city: the city list filters as the reader types, and a
 * picked row reads back as the city the request names (currentId its name, title its path).
 */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    @Test
    public void typedTextFiltersTheCitiesAndARowReadsBackAsACity() {
        Cursor all = CityDbHelper.queryCities("");
        Cursor some = CityDbHelper.queryCities("州");
        try {
            assertEquals(12, all.getCount());
            assertEquals(2, some.getCount());
            some.moveToFirst();
            Tab city = CityDbHelper.readCity(some);
            assertEquals("广州", city.currentId);
            assertEquals("广州", city.title);
        } finally {
            all.close();
            some.close();
        }
    }
}
