/*
 * Collects optional parameters for an ApiRequest and writes them onto it later. For every option
 * the caller sets, the Builder records a key name and stores the value; most setters do this only
 * when the value is non-empty or true. build copies the keys and values into a RequestOptions.
 * applyTo then walks the keys in the order they were recorded and puts each matching parameter on
 * the given request, so options that were never set are absent from the request.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestOptions {

    /**
     * Key names in the order the Builder recorded them; a setter called twice appears twice.
     */
    private List<String> keys = new ArrayList<>();
    private ApiRequest request;

    private String docId;

    private String docIds;

    private String pushDocId;

    private String deepshareDocId;

    private String deepData;

    private String channelId;

    private String groupFromId;

    private int collectionNum;

    private boolean switchLocal;
    private boolean editorHotnews;


    private RequestOptions(Builder builder) {
        keys.addAll(builder.keys);
        docId = builder.docId;
        deepshareDocId = builder.deepshareDocId;
        // Both flags take pushRefresh. putPushRefresh reads switchLocal, so push_refresh follows
        // whether setPushDocId received a non-empty id, not the switch_local option.
        switchLocal = builder.pushRefresh;
        pushDocId = builder.pushDocId;
        deepData = builder.deepData;
        editorHotnews = builder.pushRefresh;
        docIds = builder.docIds;
        collectionNum = builder.collectionNum;
        channelId = builder.channelId;
        groupFromId = builder.groupFromId;
    }

    /**
     * Stores the request for the put helpers, then calls the helper for each recorded key; a key
     * not listed in this chain is ignored. A key recorded twice calls putParam twice with the same
     * value.
     */
    public void applyTo(ApiRequest request) {
        this.request = request;
        for (String key : keys) {
            if (key == "force_docid") {
                putForceDocid();
            } else if (key == "switch_local") {
                putSwitchLocal();
            } else if (key == "docids") {
                putDocIds();
            } else if (key == "collection_num") {
                putCollectionNum();
            } else if (key == "pushDocid") {
                putPushDocId();
            } else if (key == "push_refresh") {
                putPushRefresh();
            } else if (key == "deepshare_docid") {
                putDeepshareDocId();
            } else if (key == "deep_data") {
                putDeepData();
            } else if (key == "editor_hotnews") {
                putEditorHotnews();
            } else if (key == "channel_id") {
                putChannelId();
            } else if (key == "group_fromid") {
                putGroupFromId();
            } else if (key == "ranker") {
                putRanker();
            }
        }
    }

    private void putForceDocid() {
        request.putParam("force_docid", docId);
    }

    private void putSwitchLocal() {
        // Always sends true, because the key is recorded only when setSwitchLocal(true) was
        // called.
        request.putParam("switch_local", true);
    }

    private void putDocIds() {
        request.putParam("docids", docIds);
    }

    private void putCollectionNum() {
        request.putParam("collection_num", collectionNum);
    }

    private void putPushDocId() {
        request.putParam("pushDocid", pushDocId);
    }

    private void putPushRefresh() {
        // Example: setPushDocId("") records push_refresh with pushRefresh false, so this sends 0
        // and no pushDocid is sent; a non-empty id sends 1 and also sends pushDocid.
        request.putParam("push_refresh", switchLocal ? 1 : 0);
    }

    private void putDeepshareDocId() {
        request.putParam("deepshare_docid", deepshareDocId);
    }

    private void putDeepData() {
        request.putParam("deep_data", deepData);
    }

    private void putEditorHotnews() {
        // Always 1, since the key is recorded only for setEditorHotnews(true).
        request.putParam("editor_hotnews", 1);
    }

    private void putChannelId() {
        request.putParam("channel_id", channelId);
    }

    private void putGroupFromId() {
        request.putParam("group_fromid", groupFromId);
    }

    private void putRanker() {
        // A fixed value, "search".
        request.putParam("ranker", "search");
    }

    public static class Builder {

        /**
         * Package-private, unlike the other Builder fields; build copies its contents into the new
         * options.
         */
        List<String> keys = new ArrayList<>();

        private String docId;

        private String docIds;

        private String pushDocId;

        private String deepshareDocId;

        private String deepData;

        private String channelId;

        private String groupFromId;

        private boolean pushRefresh;
        private int collectionNum;

        public Builder setForceDocid(String docId) {

            // TextUtils.isEmpty treats null and "" alike, so either one leaves the option unset.
            if (!TextUtils.isEmpty(docId)) {
                keys.add("force_docid");
                this.docId = docId;
            }

            return this;
        }

        public Builder setSwitchLocal(boolean switchLocal) {

            if (switchLocal) {
                keys.add("switch_local");
            }

            return this;
        }

        public Builder setDocIds(String docIds) {

            if (!TextUtils.isEmpty(docIds)) {
                keys.add("docids");
                this.docIds = docIds;
            }

            return this;
        }

        /**
         * No filter here: any value, including zero, records the key.
         */
        public Builder setCollectionNum(int collectionNum) {
            keys.add("collection_num");
            this.collectionNum = collectionNum;
            return this;
        }

        public Builder setPushDocId(String pushDocId) {

            // push_refresh is recorded on every call whatever the id, so it is always sent once
            // this setter has been used.
            keys.add("push_refresh");
            pushRefresh = !TextUtils.isEmpty(pushDocId);

            if (!TextUtils.isEmpty(pushDocId)) {
                keys.add("pushDocid");
                this.pushDocId = pushDocId;
            }

            return this;
        }

        public Builder setDeepshareDocId(String deepshareDocId) {

            if (!TextUtils.isEmpty(deepshareDocId)) {
                keys.add("deepshare_docid");
                this.deepshareDocId = deepshareDocId;
            }

            return this;
        }

        public Builder setDeepData(String deepData) {

            if (!TextUtils.isEmpty(deepData)) {
                keys.add("deep_data");
                this.deepData = deepData;
            }

            return this;
        }

        public Builder setEditorHotnews(boolean editorHotnews) {

            if (editorHotnews) {
                keys.add("editor_hotnews");
            }

            return this;
        }

        public Builder setChannelId(String channelId) {

            if (!TextUtils.isEmpty(channelId)) {
                keys.add("channel_id");
                this.channelId = channelId;
            }

            return this;
        }

        public Builder setGroupFromId(String groupFromId) {

            if (!TextUtils.isEmpty(groupFromId)) {
                keys.add("group_fromid");
                this.groupFromId = groupFromId;
            }

            return this;
        }

        public Builder setRanker(boolean bool) {

            if (bool) {
                keys.add("ranker");
            }

            return this;
        }

        /**
         * Each build copies the current keys, so setter calls made later don't change options that
         * were already built.
         */
        public RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
