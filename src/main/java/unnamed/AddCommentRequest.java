/*
 * Builds a request to interact/add-comment and turns the response's comment object into a Comment.
 * Callers pick one parameter setter before the task runs. setCommentParams and setReplyParams put
 * URL-encoded text into the request parameters. setImageCommentParams puts the raw text there and
 * also fills the params JSON object, which writeRequestBody serializes as the request body.
 * handleJson stores the parsed Comment, which toJson returns; it stays null until a response with
 * a comment object is handled.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AddCommentRequest extends ApiTask {
    private Comment parsedComment = null;
    private String docId = null;
    private String token;
    /**
     * Body written by writeRequestBody. Only setImageCommentParams adds keys to it, so for plain
     * comments and replies it serializes as an empty object.
     */
    JSONObject params = new JSONObject();

    /**
     * Unlike the token constructor, this one sets no token and leaves method, retry and caching at
     * the ApiTask defaults.
     */
    public AddCommentRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/add-comment");
        this.name = "add-comment";
    }

    /**
     * The token is read only by setImageCommentParams, which copies it into the JSON body.
     */
    public AddCommentRequest(String token, TaskListener listener) {
        super(listener);
        this.token = token;
        this.request = new ApiRequest("interact/add-comment");
        this.name = "add-comment";
        this.allowRetry = true;
        this.request.setMethod("POST");
        this.request.setCacheEnabled(true);
    }

    public Comment toJson() {
        return this.parsedComment;
    }

    public void setCommentParams(String docId, String comment, String meta, String impId, boolean showMediaName, int titleSn) {
        if (showMediaName) {
            this.request.putParam("show_media_name", showMediaName);
        }

        this.docId = docId;
        // The text is URL-encoded with the platform default charset, whereas setImageCommentParams
        // sends it unencoded.
        this.request.putParam("comment", URLEncoder.encode(comment));
        this.request.putParam("docid", docId);
        this.request.putParam("meta", meta);
        // title_sn is always sent here, while setImageCommentParams sends it only for the values 1
        // or 2.
        this.request.putParam("title_sn", titleSn);
        if (!TextUtils.isEmpty(impId)) {
            this.request.putParam("impid", impId);
        }

        // itemid carries the same value as docid.
        this.request.putParam("itemid", docId);
    }

    public void setAnswerReplyType() {
        this.request.putParam("type", "answer_reply");
    }

    public void setReplyParams(String docId, String comment, String replyId, String meta, String impId, boolean showMediaName) {
        if (showMediaName) {
            this.request.putParam("show_media_name", showMediaName);
        }

        this.docId = docId;
        this.request.putParam("comment", URLEncoder.encode(comment));
        this.request.putParam("docid", docId);
        this.request.putParam("reply", replyId);
        this.request.putParam("meta", meta);
        if (!TextUtils.isEmpty(impId)) {
            this.request.putParam("impid", impId);
        }

        this.request.putParam("itemid", docId);
    }

    public void setImageCommentParams(String docId, String comment, List<PublishItem> imgList, int titleSn) {
        try {
            // Needs non-empty text or at least one image. Otherwise ErrorReport.ensure reports it
            // and comment, docid and deviceId are left out, but token, type and the images are
            // still set.
            boolean isOK = !TextUtils.isEmpty(comment) || imgList != null && imgList.size() > 0;
            ErrorReport.ensure(isOK, "发布段子content不能为空串或者要带图");
            if (isOK) {
                this.docId = docId;
                this.request.putParam("comment", comment);
                this.request.putParam("docid", this.docId);
                this.request.putParam("deviceId", DeviceIdentity.getAndroidId());
            }

            this.params.put("token", this.token);
            this.request.putParam("type", "answer");
            if (imgList != null && imgList.size() > 0) {
                JSONObject array = new JSONObject();
                JSONArray order = new JSONArray();

                // Keeps only NORMAL items that have a file path and extra data. image_urls maps
                // each path to its extra, and image_order stores the path at the item's index in
                // imgList. For example, if item 0 is skipped and item 1 is kept, put(1, path)
                // leaves index 0 as JSON null.
                for (int item = 0; item < imgList.size(); ++item) {
                    PublishItem publishItem = imgList.get(item);
                    if (publishItem.type == PublishItem.ItemType.NORMAL && !TextUtils.isEmpty(publishItem.filePath) && publishItem.extra != null) {
                        array.put(publishItem.filePath, publishItem.extra);
                        order.put(item, publishItem.filePath);
                    }
                }

                // Both keys are added only when at least one image qualified.
                if (array.length() != 0 && order.length() != 0) {
                    this.params.put("image_urls", array);
                    this.params.put("image_order", order);
                }
            }

            if (titleSn == 1 || titleSn == 2) {
                this.request.putParam("title_sn", titleSn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleJson(JSONObject json) {
        try {
            // A missing comment key throws, and the catch then leaves parsedComment unchanged.
            JSONObject comments = json.getJSONObject("comment");
            if (comments != null) {
                this.parsedComment = Comment.parse(comments);
                NumberFormatter.formatCounts(this.parsedComment);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected int writeRequestBody(OutputStream outputStream) throws WorkflowException {
        // params is declared as a JSONObject, so the instrumented toString branch is the one
        // taken. Its bytes use the default charset.
        return writeBytes(outputStream, (!(this.params instanceof JSONObject) ? this.params.toString() : NBSJSONObjectInstrumentation.toString(this.params)).getBytes());
    }
}
