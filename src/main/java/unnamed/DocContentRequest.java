/*
 * Loads full document content from contents/content for one or more ids and parses the documents
 * array into NewsItem2 objects, which are also passed to ChannelUtil.cacheDocuments. The flag
 * setters return this so they can be chained, and requestAll turns on the bottom-channel, related
 * and vertical-card flags. useTestServer and restoreServer swap the shared main URL of ApiRequest,
 * so restoreServer must follow useTestServer on the same instance. process records the start time
 * before running the task.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocContentRequest extends ApiTask {
    private final String TAG = DocContentRequest.class.getSimpleName();
    ArrayList<NewsItem2> documents = null;
    private String[] docIds = null;
    private long startTime = 0L;
    /**
     * Main URL saved by useTestServer. It is null until then, so restoreServer does nothing before
     * useTestServer has run.
     */
    private String cacheKey;

    public DocContentRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("contents/content");
        this.name = "doc-content";
    }

    // Remembers the current main URL and switches to the test server, the app's setting api_base_url.
    public void useTestServer() {
        this.cacheKey = ApiRequest.getMainUrl();
        // setMainUrl is static, so the switch is not limited to this task.
        ApiRequest.setMainUrl(HipuApplication.getInstance().getString(R.string.api_base_url));
    }

    // Restores the main URL saved by useTestServer().
    public void restoreServer() {
        if(!TextUtils.isEmpty(this.cacheKey)) {
            ApiRequest.setMainUrl(this.cacheKey);
        }

    }

    public ArrayList<NewsItem2> getDocuments() {
        return this.documents;
    }

    public String[] getDocIds() {
        return this.docIds;
    }

    @Override
    public void process() throws WorkflowException, UnspecifiedTaskException {
        // Records the start time before the base class runs the request.
        this.startTime = System.currentTimeMillis();
        super.process();
    }

    public DocContentRequest setDocIds(String[] docIds) {
        this.docIds = docIds;
        // A null array is stored but sends no docid param.
        if(docIds != null) {
            StringBuilder sb = new StringBuilder();

            // Null entries are skipped, and a comma is added only between two non-null entries.
            // {"a","b"} gives "a,b" and {null,"a"} gives "a".
            for(int docId = 0; docId < docIds.length; ++docId) {
                if(docIds[docId] != null) {
                    if(sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(docIds[docId]);
                }
            }

            // An array holding only nulls sends an empty docid.
            this.request.putParam("docid", sb.toString());
        }

        return this;
    }

    public DocContentRequest requestAll() {
        this.setBottomChannels(true).setRelatedDocs(true).setRelatedWemedia(true).setRelatedNavigations(true).setVerticalCard(true);
        return this;
    }

    /**
     * Single-id form of setDocIds; it also resets docIds to a one-element array.
     */
    public DocContentRequest startsWithDigit(String docId) {
        this.request.putParam("docid", docId);
        this.docIds = new String[]{docId};
        return this;
    }

    public DocContentRequest setBottomChannels(boolean bottomChannels) {
        this.request.putParam("bottom_channels", bottomChannels);
        return this;
    }

    public DocContentRequest setRelatedDocs(boolean relatedDocs) {
        this.request.putParam("related_docs", relatedDocs);
        return this;
    }

    public DocContentRequest setRelatedWemedia(boolean relatedWemedia) {
        this.request.putParam("related_wemedia", relatedWemedia);
        return this;
    }

    public DocContentRequest setRelatedNavigations(boolean relatedNavigations) {
        this.request.putParam("related_navigations", relatedNavigations);
        return this;
    }

    public DocContentRequest setVerticalCard(boolean verticalCard) {
        this.request.putParam("vertical_card", verticalCard);
        return this;
    }

    public DocContentRequest setRecommendAudio(boolean recommendAudio) {
        this.request.putParam("recommend_audio", recommendAudio);
        return this;
    }

    /**
     * Puts the fields param once for each wanted name: docid, title, summary and image.
     */
    public void setFields(String docId) {
        this.request.putParam("docid", docId);
        this.request.putParam("fields", "docid");
        this.request.putParam("fields", "title");
        this.request.putParam("fields", "summary");
        this.request.putParam("fields", "image");
    }

    public void setOfflineDownload() {
        this.request.putParam("offline_download", true);
    }

    @Override
    protected void handleJson(JSONObject json) {
        if(json != null) {
            // documents is reset before parsing, so it is empty rather than null when nothing is
            // parsed.
            this.documents = new ArrayList();

            try {
                // A missing documents key throws and is handled by the catch below. An empty array
                // returns early, before anything is cached.
                JSONArray e = json.getJSONArray("documents");
                if(e == null || e.length() < 1) {
                    return;
                }

                for(int item = 0; item < e.length(); ++item) {
                    NewsItem2 doc = DocumentParser.parse(e.getJSONObject(item));
                    // Entries the parser returns null for are dropped.
                    if(doc != null) {
                        this.documents.add(doc);
                    }
                }

                ChannelUtil.cacheDocuments(this.documents);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

    }
}
