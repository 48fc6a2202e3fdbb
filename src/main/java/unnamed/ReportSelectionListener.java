/*
 * Turns a chosen reason into a report request and dispatches it, with results going to a
 * CommentReportResultCallback that holds this listener.
 */
package unnamed;

final class ReportSelectionListener implements ReasonSelectListener {

  final boolean showUITips4Comment;
  final String id;
  final String docid;

  ReportSelectionListener(boolean showUITips4Comment, String id, String docid) {
    this.showUITips4Comment = showUITips4Comment;
    this.id = id;
    this.docid = docid;
  }

  @Override
  public void onItemSelected(int position, String reason) {
    ReportCommentRequest reportCommentRequest =
            new ReportCommentRequest(new CommentReportResultCallback(this));
    // The flag picks the target: true reports a reply and false a comment, while id and docid are
    // sent unchanged.
    final ReportCommentRequest.CommentTarget target = showUITips4Comment
            ? ReportCommentRequest.CommentTarget.REPLY
            : ReportCommentRequest.CommentTarget.COMMENT;
    reportCommentRequest.setReportParams(target, id, docid, reason);
    reportCommentRequest.dispatch();
  }
}
