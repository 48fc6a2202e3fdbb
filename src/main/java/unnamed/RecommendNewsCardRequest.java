/*
 * Asks channel/recommend-news-card for a card tied to a document and parses the result with
 * RecommendCard.fromResultJson into newsCard.
 */
package unnamed;

import org.json.JSONObject;

public class RecommendNewsCardRequest extends ApiTask {
    public RecommendCard newsCard;
    public boolean hasCard = false;

    public RecommendNewsCardRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("channel/recommend-news-card");
        this.name = "recommend-news-card";
    }

    public void startsWithDigit(String docid) {
        this.request.putParam("docid", docid);
    }

    @Override
    protected void handleJson(JSONObject json) {
        // newsCard is replaced on each response.
        this.newsCard = RecommendCard.fromResultJson(json, false);
    }
}
