/*
 * Serves news read from a JSON asset bundled with the app instead of the network. init loads the
 * asset synchronously through loadJsonFile, parses each object with DocumentParser and notifies
 * listeners. fetchNews only notifies again and refresh does nothing. AdTestNewsList reuses
 * loadJsonFile with its own asset.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class LocalJsonNewsList extends DataSource {
    public LocalJsonNewsList() {
        super(null, null, null, null);
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        newsItems = new ArrayList<NewsItem2>();
        loadTestingNews();
        notifyListUpdated();
    }

    @Override
    public int getListType() {
        return 1;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        notifyListUpdated();
    }

    @Override
    protected void onFetchSucceeded(Task task) {
        super.onFetchSucceeded(task);
    }

    @Override
    public void refresh() {
    }

    /**
     * Returns the objects read by StreamJsonUtil, or null when the asset cannot be opened or read;
     * the stream is closed in finally, and close failures are only printed.
     */
    public ArrayList<JSONObject> loadJsonFile (String fileName) {
        ArrayList<JSONObject> jsonObjects = null;
        InputStream in = null;
        try {
            in = HipuApplication.getInstanceApplication().getApplicationContext().getAssets().open(fileName);
            jsonObjects = StreamJsonUtil.readJsonObjects(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObjects;
    }

    private void loadTestingNews() {
        ArrayList<JSONObject> items = loadJsonFile("testingjsondata.txt");
        if (items != null) {
            for (JSONObject jo: items) {
                NewsItem2 card = DocumentParser.parse(jo);
                // Objects the parser rejects with null are skipped, so the list can be shorter
                // than the file.
                if (card != null)
                    newsItems.add(card);
            }
        }

    }
}
