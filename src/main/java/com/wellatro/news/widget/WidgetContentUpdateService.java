package com.wellatro.news.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

import unnamed.DateUtil;
import unnamed.UserApi;
import unnamed.WidgetUpdateCallback;

/**
 * Fetches the latest news for the home screen widget: each start asks the server for the news
 * list, replaces WidgetContentProvide's rows with it and tells the app's widgets to show them.
 */
public class WidgetContentUpdateService extends Service {
    private boolean updating;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!updating) {
            updating = true;
            UserApi.fetchNewsFields(null, new WidgetUpdateCallback(this));
        }
        return START_NOT_STICKY;
    }

    /** Keeps the answer's documents as the widget's rows; gives how many there are now. */
    public static int parseContent(WidgetContentUpdateService service, JSONObject json) {
        JSONArray result = json == null ? null : json.optJSONArray("result");
        if (result == null || result.length() == 0) {
            return 0;
        }
        ContentResolver resolver = service.getContentResolver();
        resolver.delete(WidgetContentProvide.CONTENT_URI, null, null);
        int count = 0;
        for (int i = 0; i < result.length(); i++) {
            JSONObject doc = result.optJSONObject(i);
            if (doc == null || TextUtils.isEmpty(doc.optString("docid"))) {
                continue;
            }
            Date date = DateUtil.parseDate(doc.optString("date"));
            ContentValues values = new ContentValues();
            values.put("docId", doc.optString("docid"));
            values.put("title", doc.optString("title"));
            values.put("imageUrl", doc.optString("image"));
            values.put("dateLong", date == null ? 0L : date.getTime());
            resolver.insert(WidgetContentProvide.CONTENT_URI, values);
            count++;
        }
        return count;
    }

    public static void onUpdateFinished(WidgetContentUpdateService service, int count) {
        service.updating = false;
        service.stopSelf();
    }

    public static void notifyContentChanged(WidgetContentUpdateService service) {
        service.getContentResolver().notifyChange(WidgetContentProvide.CONTENT_URI, null);
    }

    /** Asks the app's own widgets to draw again. */
    public static void updateWidgets(WidgetContentUpdateService service) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
    }
}
