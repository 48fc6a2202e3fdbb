/*
 * Supplies the rows of a home screen widget list from the widget content provider, newest first by
 * dateLong. The cursor is opened in onCreate and reopened on each onDataSetChanged. Rows are
 * capped at 20, and each shows a title, an image from a static 10-entry LRU cache shared by all
 * factories, a header on the first row only, and a click fill-in intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.widget.WidgetContentProvide;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

@NBSInstrumented
public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    private Cursor cursor;
    private static final LruCache2<String, Bitmap> bitmapCache = new LruCache2<>(10);

    public WidgetRemoteViewsFactory(Context context) {
        this.context = context;
    }

    private Cursor queryCursor() {
        return context.getContentResolver().query(WidgetContentProvide.CONTENT_URI,
                new String[]{"_id", "docId",
                        "title", "imageUrl"}, null,
                null, "dateLong DESC");
    }

    @Override
    public void onCreate() {
        cursor = queryCursor();
    }

    /**
     * The old cursor is closed before re-querying, so each data change leaves only one cursor
     * open.
     */
    @Override
    public void onDataSetChanged() {
        if (cursor != null) cursor.close();
        cursor = queryCursor();
    }

    @Override
    public void onDestroy() {
        cursor.close();
    }

    @Override
    public int getCount() {
        // Caps the list at 20 rows: 35 rows give 20, 7 give 7, and no cursor gives 0.
        return cursor != null ? (cursor.getCount() <= 20 ? cursor.getCount() : 20) : 0;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Columns are looked up by name and match the projection in queryCursor.
        cursor.moveToPosition(position);
        int titleIndex = cursor.getColumnIndex("title");
        String title = cursor.getString(titleIndex);
        int imageUrlIndex = cursor.getColumnIndex("imageUrl");
        String imageUrl = cursor.getString(imageUrlIndex);
        int docIdIndex = cursor.getColumnIndex("docId");
        String docId = cursor.getString(docIdIndex);

        RemoteViews views = new RemoteViews(this.context.getPackageName(),
                R.layout.widget_item);
        views.setTextViewText(R.id.title, title);
        views.setImageViewBitmap(com.wellatro.ad.R.id.image, loadBitmap(imageUrl));
        // Only the first row shows the header; every other row hides it, and the hidden header
        // takes no space.
        if (position == 0) {
            views.setViewVisibility(R.id.header, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.header, View.GONE);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("item", position);
        bundle.putString("will.open.id", docId);
        bundle.putString("title", title);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The extras are merged into the click template intent set on the collection view, so a
        // tap reports the position, document id and title.
        views.setOnClickFillInIntent(R.id.newsLayout, intent);

        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the widget host show its default loading view.
        return null;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    /**
     * Returns the cached bitmap, or downloads and decodes the image synchronously on the calling
     * thread and caches it; an IOException leaves the result null and uncached, so the next call
     * retries the download.
     */
    private Bitmap loadBitmap(String imagePath) {
        Bitmap img = null;
        if (bitmapCache.get(imagePath) != null) {
            img = bitmapCache.get(imagePath);
        } else {
            BufferedInputStream in = null;
            InputStream inputStream = null;
            try {
                URLConnection connection = NBSInstrumentation.openConnection(new URL(imagePath).openConnection());
                connection.connect();
                inputStream = connection.getInputStream();
                in = new BufferedInputStream(inputStream);
                img = NBSBitmapFactoryInstrumentation.decodeStream(in);
                bitmapCache.put(imagePath, img);
                in.close();
                inputStream.close();
            } catch (IOException e) {

            }
        }
        return img;
    }

    /**
     * 简单的LRUcache.
     */
    static class LruCache2<K, V> {
        private final Map<K, V> map;

        public LruCache2(final int maxSize) {
            // Access-ordered, so a get counts as use: with maxSize 10, the eleventh distinct put
            // evicts the entry least recently read or written.
            this.map = new LruLinkedMap(this, maxSize, 0.75f, true, maxSize);
        }

        public void put(K key, V value) {
            map.put(key, value);
        }

        public V get(K key) {
            return this.map.get(key);
        }

    }
}
