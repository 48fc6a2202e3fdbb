package unnamed;

class CommentReportResultCallback implements TaskListener {

  final ReportSelectionListener owner;

  CommentReportResultCallback(ReportSelectionListener owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onTaskFinished(Task pTask) {
    // Other task types are ignored. The boolean from toJson() picks the success or failure toast.
    // Cancellation shows nothing.
    if (pTask instanceof ReportCommentRequest) {
      boolean isSuccess = ((ReportCommentRequest) pTask).isSuccess();
      String info = isSuccess ? "举报成功" : "举报失败";
      ToastUtil.show(info, isSuccess);
    }
  }

  @Override
  public void onCancel() {
    // do nothing.
  }
}
