/*
 * Fills the list from a bundled asset of ad test data, turning each JSON object into an AdItem.
 * For the first template-7 ad it also appends a copy switched to template 70 with a video URL.
 * init replaces newsItems, loads synchronously and then notifies listeners, so no network fetch is
 * involved.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdTestNewsList extends LocalJsonNewsList {

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        newsItems = new ArrayList<NewsItem2>();
        loadTestingNews();
        notifyListUpdated();
    }

    private void loadTestingNews() {
        ArrayList<JSONObject> items = loadJsonFile("adtestingjsondata.txt");
        if (items != null) {
            // Stays true until the first template-7 ad is seen, so at most one video copy is
            // added; ads with templates 3, 7, 7 give four items.
            boolean vastAdded = true;
            for (JSONObject jo: items) {
                AdItem adCard = AdItem.fromJson(jo);
                if (adCard != null) {
                    newsItems.add(adCard);
                    // Only the first ad of template 7 gets an extra copy with a video
                    if (adCard.getTemplate() == 7 && vastAdded) {
                        vastAdded = false;
                        AdItem card = new AdItem();
                        card.copyFrom(adCard, true);
                        card.setTemplate(70);
                        card.videoUrl = "http://cache.utovr.com/s1t5oo2ooinhrwh5rk/L1_5gt7htqo628ff6z8.mp4";
                        // Assigned explicitly so the copy refers to the same ad context object as
                        // the source ad.
                        card.adContext = adCard.adContext;
                        newsItems.add(card);
                    }
                }
            }
        }
    }
}
