package com.wellatro.news.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiServerRule;

/**
 * The widget's update: the service fetches the news list from the API stand-in and keeps it as
 * the widget provider's rows, which the widget's list then reads.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetContentUpdateServiceTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static int rows() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                WidgetContentProvide.CONTENT_URI, new String[]{"docId", "title"}, null, null, "dateLong DESC")) {
            return cursor.getCount();
        }
    }

    @Test
    public void updateFillsTheWidgetRows() throws Exception {
        Robolectric.setupContentProvider(WidgetContentProvide.class, "com.wellatro.news.widget");
        Robolectric.buildService(WidgetContentUpdateService.class).create().startCommand(0, 1);
        for (int i = 0; i < 500 && rows() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(rows() > 0);
    }

    @Test
    public void answerReplacesRowsAndAnEmptyOneKeepsThem() throws Exception {
        Robolectric.setupContentProvider(WidgetContentProvide.class, "com.wellatro.news.widget");
        WidgetContentUpdateService service = Robolectric.buildService(WidgetContentUpdateService.class).create().get();
        JSONObject answer = new JSONObject("{\"result\":[{\"docid\":\"d1\",\"title\":\"a\",\"date\":\"2020-01-02 03:04:05\"},"
                + "{\"title\":\"no id\"},{\"docid\":\"d2\",\"title\":\"b\"}]}");
        assertEquals(2, WidgetContentUpdateService.parseContent(service, answer));
        assertEquals(2, WidgetContentUpdateService.parseContent(service, answer));
        assertEquals(2, rows());
        assertEquals(0, WidgetContentUpdateService.parseContent(service, new JSONObject("{\"result\":[]}")));
        assertEquals(2, rows());
    }
}
