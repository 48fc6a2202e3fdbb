/*
 * Reports a comment or reply to interact/report-comment and records whether the response status
 * was success. setReportParams chooses comment_id or reply_id from the CommentTarget, and
 * isSuccess reads the stored result after handleJson has run.
 */
package unnamed;

import org.json.JSONObject;

public class ReportCommentRequest extends ApiTask {
    private String docId;
    private String targetId;
    private String reason;
    private ReportCommentRequest.CommentTarget commentTarget;
    private boolean success;

    public ReportCommentRequest(TaskListener listener) {
        super(listener);
        this.request = new ApiRequest("interact/report-comment");
        this.name = "report-comment";
    }

    public void setReportParams(ReportCommentRequest.CommentTarget commentTarget, String targetId, String docId, String reason) {
        this.docId = docId;
        this.reason = reason;
        this.commentTarget = commentTarget;
        this.targetId = targetId;
        this.request.putParam("docid", docId);
        this.request.putParam("reason", reason);
        // commentTarget must be non-null, because switching on a null enum throws a
        // NullPointerException.
        switch(commentTarget) {
            case COMMENT:
                this.request.putParam("comment_id", targetId);
                break;
            case REPLY:
                this.request.putParam("reply_id", targetId);
                break;
            default:
                break;
        }

    }

    @Override
    protected void handleJson(JSONObject json) {
        // json must be non-null. Any status other than success, including a missing one, gives
        // false.
        this.success = "success".equals(json.optString("status"));
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Selects which id parameter setReportParams sends.
     */
    public static enum CommentTarget {
        COMMENT,
        REPLY;
    }
}
