/*
 * Shows a small popup of comment actions (reply, share, copy, delete, report) above an anchor view
 * and carries out the one tapped. The constructor inflates the layout once and registers this
 * object as click listener on every button. show() stores the comment, sets button and divider
 * visibility, measures the content and positions the window. onClick then acts on that stored
 * comment and dismisses, except when an offline delete returns early. show() must run before any
 * click, since every branch but share reads the comment's fields.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class CommentPopupMenu implements View.OnClickListener {
    private View accuseButton;
    private View accuseDivider;
    /**
     * The comment the menu was last shown for; set by show() and read by onClick.
     */
    Comment comment;
    private HipuBasedCommentActivity activity;
    /**
     * Optional; notified only after reply, share and copy, never after delete or report.
     */
    OnActionPerformedListener actionListener;
    private View copyButton;
    private View copyDivider;
    private View deleteButton;
    private View deleteDivider;
    /**
     * Document id sent with delete requests, the delete report and the report dialog.
     */
    private String docId;
    private View popupContentView;
    private PopupWindow popupWindow;
    private View replyButton;
    private View shareButton;
    private View shareDivider;
    /**
     * Created with the menu and shared by every delete request it sends, so DeleteCommentCallback
     * receives all delete results.
     */
    private TaskListener taskCallback = new DeleteCommentCallback(this);

    public interface OnActionPerformedListener {
        void onActionPerformed(int id, Comment comment);
    }

    public CommentPopupMenu(HipuBasedCommentActivity hipuBaseAppCompatActivity, String docId) {
        this.activity = hipuBaseAppCompatActivity;
        this.docId = docId;
        // Inflated with no parent; the popup window built next hosts it.
        this.popupContentView = LayoutInflater.from(this.activity).inflate(R.layout.comment_popup_menu, null);
        this.popupWindow = new PopupWindow(this.popupContentView);
        // A tap outside dismisses the popup; older platform versions only do this when a
        // background drawable is set, hence the transparent one below.
        this.popupWindow.setFocusable(false);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(this.activity.getResources().getColor(R.color.transparent)));
        this.replyButton = this.popupContentView.findViewById(R.id.replyBtn);
        this.replyButton.setOnClickListener(this);
        this.shareButton = this.popupContentView.findViewById(R.id.shareBtn);
        this.shareButton.setOnClickListener(this);
        this.copyButton = this.popupContentView.findViewById(R.id.copyBtn);
        this.copyButton.setOnClickListener(this);
        this.deleteButton = this.popupContentView.findViewById(R.id.deleteBtn);
        this.deleteButton.setOnClickListener(this);
        this.accuseButton = this.popupContentView.findViewById(R.id.accuse_Btn);
        this.accuseButton.setOnClickListener(this);
        this.shareDivider = this.popupContentView.findViewById(R.id.shareDivider);
        this.copyDivider = this.popupContentView.findViewById(R.id.copyDivider);
        this.deleteDivider = this.popupContentView.findViewById(R.id.deleteDivider);
        this.accuseDivider = this.popupContentView.findViewById(R.id.accuse_divider);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The clicked view's id selects the action; an id matching no button goes straight to
        // dismiss.
        int id = view.getId();
        if (id == R.id.replyBtn) {
            AnalyticsHelper.trackEventWithSource(this.activity, "replyComment", "popup");
            // Reply reports action 903 with source popup and the current group id and fromId.
            EventReporter.reportAction(903, this.activity.getPageEnumId(), null, "popup", null, 0, null, 0, CommonBusinessModule.getInstance().currentGroupId, CommonBusinessModule.getInstance().currentGroupFromId);
            String string = this.activity.getString(R.string.comment_re, new Object[]{this.comment.nickname});
            // The detail activity passes a different source tag to onWriteComment than other
            // comment activities.
            if (this.activity instanceof CommentDetailActivity) {
                this.activity.onWriteComment(view, this.comment, string, "detail_popup_replyComment");
            } else {
                this.activity.onWriteComment(view, this.comment, string, "popup_replyComment");
            }
            if (this.actionListener != null) {
                this.actionListener.onActionPerformed(id, this.comment);
            }
        } else if (id == R.id.shareBtn) {
            AnalyticsHelper.trackEventWithSource(this.activity, "shareComment", "popup");
            // Share reports 906 and shares the activity's mCard, not the comment itself.
            EventReporter.reportAction(906, this.activity.getPageEnumId(), null, "popup", null, 0, null, 0, CommonBusinessModule.getInstance().currentGroupId, CommonBusinessModule.getInstance().currentGroupFromId);
            this.activity.onShareClicked(view, this.activity.mCard);
            if (this.actionListener != null) {
                this.actionListener.onActionPerformed(id, this.comment);
            }
        } else if (id == R.id.copyBtn) {
            // HONEYCOMB and later use the ClipData clipboard; earlier versions fall back to the
            // older text clipboard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("comment", this.comment.content));
            } else {
                ((android.text.ClipboardManager) this.activity.getSystemService("clipboard")).setText(this.comment.content);
            }
            ContextToastUtil.show(this.activity, R.string.comment_copy_clipboard);
            AnalyticsHelper.trackEventWithSource(this.activity, "copyComment", this.activity.mActionSrc);
            // Copy reports 905 with the activity's mActionSrc as source.
            EventReporter.reportAction(905, this.activity.getPageEnumId(), null, this.activity.mActionSrc, null, 0, null, 0, CommonBusinessModule.getInstance().currentGroupId, CommonBusinessModule.getInstance().currentGroupFromId);
            if (this.actionListener != null) {
                this.actionListener.onActionPerformed(id, this.comment);
            }
        } else if (id == R.id.deleteBtn) {
            // Offline, delete shows a network error and returns early, so the trace is closed here
            // and the popup stays open.
            if (!NetworkUtil.isConnected()) {
                ToastUtil.showNetworkError();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            DeleteCommentRequest deleteCommentRequest = new DeleteCommentRequest(this.taskCallback);
            // A comment with no parent is deleted as a top-level comment, and one with a parent as
            // a reply; both are under docId.
            if (this.comment.parent == null) {
                deleteCommentRequest.setDeleteCommentParams(this.docId, this.comment.id);
            } else {
                deleteCommentRequest.setDeleteReplyParams(this.docId, this.comment.id);
            }
            // The request joins the activity's task list before it executes.
            this.activity.addTaskToList(deleteCommentRequest);
            deleteCommentRequest.execute();
            AnalyticsHelper.trackEventWithSource(this.activity, "deleteComment", this.activity.mActionSrc);
            ContentValues contentValues = new ContentValues();
            contentValues.put("commentid", this.comment.id);
            // Reported as 907 with docId and the comment id when the request is sent, before its
            // result is known.
            EventReporter.reportAction(907, this.activity.getPageEnumId(), null, null, this.docId, 0, contentValues, 0, CommonBusinessModule.getInstance().currentGroupId, CommonBusinessModule.getInstance().currentGroupFromId);
        } else if (R.id.accuse_Btn == id) {
            // a reply is reported by its reply id, anything else by the comment id
            boolean z = !TextUtils.isEmpty(this.comment.replyId) && !TextUtils.isEmpty(this.comment.replyTo);
            // Both replyId and replyTo must be non-empty for the reply path; the dialog also gets
            // docId.
            AccuseDialogLauncher.showAccuseDialog(this.activity, z, z ? this.comment.replyId : this.comment.id, this.docId);
        }
        // Each action except the offline delete ends here by closing the popup.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    /**
     * offsetY adds an upward offset in pixels, and deleteOnly selects the delete-only layout.
     * Nothing happens while the activity is finishing.
     */
    public void show(View view, int offsetY, Comment comment, boolean deleteOnly) {
        if (!this.activity.isFinishing()) {
            // Stored before any view changes so that onClick acts on this comment.
            this.comment = comment;
            // Own comments get delete instead of accuse.
            // The deleteOnly branch below overrides part of this.
            if (this.comment.mine) {
                this.deleteButton.setVisibility(View.VISIBLE);
                this.deleteDivider.setVisibility(View.VISIBLE);
                this.accuseButton.setVisibility(View.GONE);
                this.accuseDivider.setVisibility(View.GONE);
            } else {
                this.deleteButton.setVisibility(View.GONE);
                this.deleteDivider.setVisibility(View.GONE);
                this.accuseButton.setVisibility(View.VISIBLE);
                this.accuseDivider.setVisibility(View.VISIBLE);
            }
            // deleteOnly leaves only the delete button visible, even on someone else's comment, and
            // hides every divider.
            if (deleteOnly) {
                this.replyButton.setVisibility(View.GONE);
                this.shareButton.setVisibility(View.GONE);
                this.copyButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.VISIBLE);
                this.shareDivider.setVisibility(View.GONE);
                this.copyDivider.setVisibility(View.GONE);
                this.deleteDivider.setVisibility(View.GONE);
                this.accuseButton.setVisibility(View.GONE);
                this.accuseDivider.setVisibility(View.GONE);
            } else {
                // The normal layout hides reply and shows share and copy. It also sets the delete
                // divider visible for every comment, replacing the GONE set above for someone
                // else's comment, so the result is share, copy and accuse with three dividers.
                this.replyButton.setVisibility(View.GONE);
                this.shareButton.setVisibility(View.VISIBLE);
                this.copyButton.setVisibility(View.VISIBLE);
                this.shareDivider.setVisibility(View.GONE);
                this.copyDivider.setVisibility(View.VISIBLE);
                this.deleteDivider.setVisibility(View.VISIBLE);
            }
            // measure(0, 0) uses unspecified size specs, giving the content's natural size, which
            // then sets the window's width and height.
            this.popupContentView.measure(0, 0);
            this.popupWindow.setWidth(this.popupContentView.getMeasuredWidth());
            this.popupWindow.setHeight(this.popupContentView.getMeasuredHeight());
            // Centers the popup over the anchor and lifts it above. Anchor 300 and popup 200 give
            // x = 50; height 120, offsetY 0 and density 2 give y = -120 - 20 = -140.
            this.popupWindow.showAsDropDown(view, (view.getWidth() - this.popupWindow.getWidth()) / 2, (-offsetY) - this.popupWindow.getHeight() - ((int) (((float) 10) * ScreenUtils.getDensity())));
        }
    }

    /**
     * Replaces any earlier listener; null turns the notifications off.
     */
    public void setActionListener(OnActionPerformedListener onActionPerformedListener) {
        this.actionListener = onActionPerformedListener;
    }
}
