/*
 * Runs a bottom-anchored dialog for writing a comment or a reply to a document. The constructor
 * builds the views; show2 applies the window settings and attaches helper listeners; the send
 * button validates the text, then either sends an AddCommentRequest or, for account type 0, starts
 * mobile login, whose callbacks send or reopen the dialog. The request result comes back through
 * CommentRequestListener to handleCommentResult. On success it stores an empty draft, hands an
 * Intent with the comment JSON to the ResultCallback and dismisses. On code 25 it opens a binding
 * prompt whose success sends again. The package-private fields are the state those helper classes
 * read and change.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.settings.MobileBindActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdEditText;

@NBSInstrumented
public class CommentDialog implements View.OnClickListener {
    private static String TAG = "AddCommentDialogBuilder";
    private boolean replyFlag;
    Activity activity;
    private Dialog dialog;
    private RelativeLayout rootView;
    String hint;
    String initialText;

    /**
     * Whether the post shows the account's self-media name; it is sent with every request and
     * written to preferences when the icon is toggled.
     */
    boolean showWemedia = false;
    ImageView wemediaImage;
    TextView wemediaName;

    private String replyId;
    private String statFrom;
    YdEditText editText = null;
    Button sendButton = null;
    TextView leftCountView = null;
    ProgressBar progressBar = null;
    String docId = null;
    /**
     * validateContent shows the length-limit toast only when this is negative.
     */
    int maxLength = 360;
    private NewsItem2 docCard;
    String webRequestId;
    /**
     * Trimmed text captured by validateContent. sendComment reads this field, so the login and
     * binding callbacks resend whatever was last validated.
     */
    String content = null;
    DialogInterface.OnDismissListener dismissListener;
    /**
     * Set after a successful post; DismissListener then stores an empty draft instead of the typed
     * text.
     */
    boolean sentSuccess = false;
    private ResultCallback resultCallback;
    /**
     * When true, the request is marked as an answer reply before dispatch.
     */
    boolean commitOnSend = false;

    String fromId = null;
    /**
     * These are created once per dialog and each holds this instance, so request, login and
     * binding results all route back here.
     */
    TaskListener resultListener = new CommentRequestListener(this);
    ActivityResultHandler loginListener = new CommentLoginListener(this);
    MobileBindActivity.OnBindListener bindListener = new BindResultListener(this);

    public interface ResultCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * A null comment means a top-level comment; otherwise this is a reply to comment.id. The views
     * are built now, but nothing is shown until show2.
     */
    public CommentDialog(Activity activity, String docId, String defaultData, String hint, Comment comment, String statFrom, String requestId, String fromId, boolean replyFlag, boolean commit) {
        if (comment != null) {
            this.replyId = comment.id;
        }
        this.activity = activity;
        this.docId = docId;
        this.hint = hint;
        this.statFrom = statFrom;
        this.webRequestId = requestId;
        this.fromId = fromId;
        this.replyFlag = replyFlag;
        this.initialText = defaultData;
        this.commitOnSend = commit;
        initViews();
    }


    public void initViews() {
        dialog = new Dialog(activity, R.style.WellatroTheme_CommentDialog);
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.add_doc_comment_layout, null, false);

        sendButton = (Button) rootView.findViewById(R.id.btnSend);
        // Starts with the greyed send background; it switches to the active one below only when a
        // non-empty draft is prefilled.
        updateSendButton(false);

        wemediaImage = (ImageView) rootView.findViewById(R.id.imgChooseWemedia);
        wemediaName = (TextView) rootView.findViewById(R.id.txtWemedia);

        Account2 account = GlobalDataCache.getInstance().getAccount();
        // The self-media toggle appears only for such accounts; otherwise showWemedia is forced
        // false, so requests never ask to show the name.
        if (account != null && account.isWemediaAccount()) {
            showWemedia = shouldShowWemediaName(account);
            wemediaImage.setVisibility(View.VISIBLE);
            wemediaName.setVisibility(View.VISIBLE);
            updateWemediaIcon(showWemedia);
            wemediaImage.setOnClickListener(this);
        } else {
            showWemedia = false;
            wemediaImage.setVisibility(View.GONE);
            wemediaName.setVisibility(View.GONE);
        }
        editText = (YdEditText) rootView.findViewById(R.id.edtComment);
        if (!TextUtils.isEmpty(initialText)) {
            this.editText.setText(initialText);
            // Puts the cursor after the prefilled draft.
            this.editText.setSelection(initialText.length());
            updateSendButton(true);
        }
        if (!TextUtils.isEmpty(hint)) {
            this.editText.setHint(hint);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
        // Fixes the box at four text lines plus 18dp; for a 40px line height at density 2.0 that
        // is 160 + 36 = 196px.
        params.height = editText.getLineHeight() * 4 + (int) (18 * ScreenUtils.getDensity());
        editText.requestLayout();
        // Takes the card left in the application-wide slot and clears the slot, so a later dialog
        // cannot reuse it; the card supplies the impression id, group id and card type.
        docCard = HipuApplication.getInstance().tmpDocCard;
        HipuApplication.getInstance().tmpDocCard = null;
        leftCountView = (TextView) rootView.findViewById(R.id.txt_left_count);
        leftCountView.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
    }

    /**
     * Returns without showing when the activity is gone. This method also reopens the dialog after
     * login or binding is cancelled, keeping the typed text; each call attaches new listener
     * instances.
     */
    public void show2() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Opens the soft keyboard with the dialog and resizes the window above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText.setFocusable(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams mLayout = dialogWindow.getAttributes();
        // Full width and content height, anchored bottom-left by the gravity set above.
        mLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(mLayout);
        dialog.show();

        rootView.setOnClickListener(new CancelClickListener(this));
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.setOnShowListener(new ShowListener(this));
        editText.addTextChangedListener(new CommentTextWatcher(this));
        editText.setOnKeyListener(new BackKeyListener(this));
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btnSend:
                if (validateContent()) {
                    // The trace exit must pair with the enter call on every return path.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                onSend(view);
                break;
            case R.id.imgChooseWemedia:
                showWemedia = !showWemedia;
                updateWemediaIcon(showWemedia);
                saveShowWemediaName(showWemedia);
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Dismisses only while showing, so repeated calls do nothing; the view may be null. Dismissal
     * runs DismissListener.
     */
    public void onCancel(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Government accounts never show the name; other accounts use the saved preference, which
     * defaults to true before the first toggle.
     */
    private boolean shouldShowWemediaName(Account2 account) {
        if (account.isGovAccount()) {
            return false;
        }
        SharedPreferences sp = HipuApplication.getInstanceApplication().getSharedPreferences("comment", Context.MODE_PRIVATE);
        return sp.getBoolean("should_show_wemedia_name", true);
    }

    private void saveShowWemediaName(boolean show) {
        HipuApplication.getInstanceApplication().getSharedPreferences("comment", Context.MODE_PRIVATE).edit().putBoolean("should_show_wemedia_name", show).commit();
    }

    /**
     * Returns true, after showing a toast, when the text must not be sent. For "  hi \r\n",
     * content becomes "hi" and no error is raised; for "  \r ", trimming leaves nothing and the
     * empty-content toast is shown.
     */
    private boolean validateContent() {
        boolean hasValidateError = false;
        content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.comment_content_empty, false);
            hasValidateError = true;
        } else {
            content = content.trim();
            if (content.trim().length() < 1) {
                ToastUtil.show(R.string.comment_content_empty, false);
                hasValidateError = true;
            } else if (content.replace("\r", " ").trim().length() < 1) {
                ToastUtil.show(R.string.comment_content_empty, false);
                hasValidateError = true;
            } else if (maxLength < 0) {
                ToastUtil.show(R.string.comment_length_limit, false);
                hasValidateError = true;
            }
        }
        return hasValidateError;
    }

    /**
     * Does not validate; it posts the content from the last validateContent. Without a card, the
     * impression id is an empty string, the item id is null and the card type falls back to 0.
     */
    final void sendComment() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);

        AddCommentRequest request = new AddCommentRequest(resultListener);

        String impId = "";
        if (docCard != null)
            impId = docCard.impressionId;

        String itemId = null;
        if (docCard != null)
            itemId = docCard.groupId;

        // A reply id selects the reply parameters; otherwise the comment parameters are used, and
        // only they carry the card type.
        if (replyId != null)
            request.setReplyParams(docId, content, replyId, impId, itemId, showWemedia);
        else
            request.setCommentParams(docId, content, impId, itemId, showWemedia, docCard != null ? docCard.cardType : 0);

        if(commitOnSend){
            request.setAnswerReplyType();
        }
        request.dispatch();
    }


    /**
     * Account type 0 leads to mobile login with request code 113: the action is reported with flag
     * 0, the dialog is dismissed, and loginListener later sends or reopens it. Any other account
     * type reports flag 1 and sends at once.
     */
    public void onSend(View view) {
        if (GlobalDataCache.getInstance().getAccount().accountType == 0) {
            EventReporter.reportItemActionDetail(27, 32, docCard, fromId, null,  0, null, 0, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            onCancel(view);
            MobileLoginActivity.launchActivityWithListener(activity, loginListener, 113, LoginPosition.COMMENT);
        } else {
            EventReporter.reportItemActionDetail(27, 32, docCard, fromId, null,  1, null, 0, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            sendComment();
        }

    }

    /**
     * Acts only when the request itself succeeded, then branches on the API code. Codes 161
     * (content rejected) and 164 (duplicate) keep the dialog open with its text so it can be
     * edited.
     */
    void handleCommentResult(AddCommentRequest result) {
        if (result.getResult().isSuccess()) {
            int status = result.getApiResult().getCode();
            if (status == 0) {
                sentSuccess = true;
                ToastUtil.show(R.string.comment_success, true);
                ((HipuBasedCommentActivity) this.activity).saveComment(this.webRequestId, "");
                Intent i = new Intent();
                i.putExtra("comment", result.toJson());
                i.putExtra("web_requestId", this.webRequestId);
                i.putExtra("replyId", replyId);
                ContentValues values = new ContentValues();
                values.put("docid", this.docId);
                AnalyticsHelper.trackEventWithSource(this.activity, "sentCommSuccess", this.statFrom);
                if (resultCallback != null)
                    resultCallback.onResult(HipuBasedCommentActivity.REQUEST_CODE_COMMENT, Activity.RESULT_OK, i);
                // Dismissing with sentSuccess set makes DismissListener store an empty draft.
                onCancel(null);
                return;
            } else if (status == 161) {
                ToastUtil.show(R.string.comment_failed_by_content, false);
                return;
            } else if (status == 164) {
                ToastUtil.show(R.string.comment_duplicate, false);
                return;
            } else if (status == 25) {
                // A bound mobile number is required before commenting
                onCancel(null);
                // The prompt's right button opens mobile binding; a successful bind sends the same
                // content again through BindResultListener.
                new ActionReporter.ActionBuilder(ActionMethod.A_ViewRealNameBind).send();
                new SimpleDialog.SimpleDialogBuilder()
                        .setMaxLines(Integer.MAX_VALUE)
                        .setRightText(ResourceUtil.getString2(R.string.bind_mobile_hint))
                        .setLeftText(ResourceUtil.getString2(com.wellatro.ad.R.string.cancel))
                        .setRightColor(com.wellatro.ad.R.color.blue_first)
                        .setLeftColor(com.wellatro.ad.R.color.gray_first)
                        .setMessage(ResourceUtil.getString2(R.string.tip_need_real_name_law))
                        .setListener(new BindDialogListener(this)).build(activity).show();
            } else {
                // Any other code is shown by its number.
                ToastUtil.showErrorCode(status);
            }
        }
        // Reached for code 25, other error codes and a failed request; codes 0, 161 and 164 return
        // earlier, after CommentRequestListener has already made the bar INVISIBLE.
        progressBar.setVisibility(View.GONE);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Only the background changes; the button's enabled state is not touched here.
     */
    void updateSendButton(Boolean btnIsEnabled) {
        if (btnIsEnabled)
            sendButton.setBackgroundResource(SkinManager.getInstance().getTertiaryBackground());
        else
            sendButton.setBackgroundResource(R.drawable.shape_forbid_send_btn);
    }

    /**
     * Shows the skin's checked icon when the name is shown, and the plain check drawable
     * otherwise.
     */
    private void updateWemediaIcon(Boolean showWeme) {
        if (showWeme)
            wemediaImage.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        else
            wemediaImage.setImageResource(R.drawable.check);
    }


}
