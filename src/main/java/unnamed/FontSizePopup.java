/*
 * Bottom popup for an article page that combines a four-step font-size picker, a night-mode
 * switch, a refresh action and links to the dislike and detailed-feedback screens. The constructor
 * runs initViews, which inflates the layout, reads the doc id, channel id and source type from the
 * host activity's intent, and registers a NightModeReceiver. show must be called afterwards to
 * build and display the PopupWindow; popupWindow stays null until then. All controls go through
 * one onClick switch. A font change is saved in the application and in preferences and announced
 * by broadcast.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

@NBSInstrumented
public class FontSizePopup implements View.OnClickListener {
    /**
     * Created in show and null before that, which is why dismiss and onCancel check it first.
     */
    PopupWindow popupWindow;
    RelativeLayout contentView;

    private ImageView nightModeToggle;
    private TextView fontSmallText;
    private TextView fontMiddleText;
    private TextView fontLargeText;
    private TextView fontLargestText;

    private View noInterestView;
    private View detailReportView;
    private View refreshView;
    private TextView finishText;
    /**
     * fontSize is the size in force, from 0 to 3, read from HipuApplication at init.
     * selectedFontSize is the step most recently tapped; applyFontSize compares the two.
     */
    int fontSize = 0;
    int selectedFontSize = 0;
    Activity activity;
    /**
     * The caller's listener. It may be null, and both close listeners check for that.
     */
    PopupWindow.OnDismissListener dismissListener;
    /**
     * Registered in initViews unless the intent carries close=true. It is set to null after each
     * unregister.
     */
    private BroadcastReceiver fontReceiver;
    private String docId;
    private String channelId;
    private int sourceType;
    private NewsItem2 card;
    private String pushId;
    private boolean fromPush;

    public FontSizePopup(Activity activity, NewsItem2 card, String pushId, boolean isFromPush, PopupWindow.OnDismissListener dismissListener) {
        super();
        this.activity = activity;
        this.dismissListener = dismissListener;
        this.card = card;
        this.pushId = pushId;
        this.fromPush = isFromPush;
        initViews();
    }

    public void show() {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();

        // Uses the shorter screen side as the width and the longer side as the height. For
        // example, a screen reported as 1920x1080 gives a popup 1080 wide and 1920 tall.
        int popupWidth = Math.min(width, height);
        int popupHeight = Math.max(width, height);
        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, false);
        popupWindow.setAnimationStyle(R.style.FontPopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // setFocusable(true) overrides the false passed to the constructor. Together with
        // outside-touchable, this lets outside touches reach the dismiss logic.
        popupWindow.setFocusable(true);
        // A non-null background drawable is set because PopupWindow on older Android versions
        // needs one before outside touches dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new FontPopupDismissListener(this));
        contentView.setOnClickListener(new FontPopupOutsideClickListener(this));
        nightModeToggle.setOnClickListener(this);
        fontSmallText.setOnClickListener(this);
        fontMiddleText.setOnClickListener(this);
        fontLargeText.setOnClickListener(this);
        fontLargestText.setOnClickListener(this);
        noInterestView.setOnClickListener(this);
        detailReportView.setOnClickListener(this);
        finishText.setOnClickListener(this);
        // The refresh view is looked up by id and may be absent from the inflated layout, so it is
        // the only one null-checked here.
        if (refreshView != null) {
            refreshView.setOnClickListener(this);
        }
        // Redraws the size buttons and the toggle on every show, so they match the stored size and
        // the current night mode.
        updateFontSizeButtons(fontSize);
        updateNightModeIcon(NightModePrefs.getInstance().isNightMode());

        // Without an activity, no window is shown, although the listeners above are still
        // attached.
        if (activity != null)
            popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void initViews() {
        // Reads the current size before inflating, so show can highlight the matching button.
        fontSize = HipuApplication.getInstance().getFontSize();

        // Chooses between two layouts using the new-style flag. Both layouts must supply the ids
        // looked up below, because only refresh is null-checked later.
        contentView = (RelativeLayout) LayoutInflater.from(activity).inflate(ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.news_font_setting_dlg_ns : R.layout.news_font_setting_dlg, null, false);

        nightModeToggle = (ImageView) contentView.findViewById(R.id.nightModeToggle);
        fontSmallText = (TextView) contentView.findViewById(R.id.txtFont0);
        fontMiddleText = (TextView) contentView.findViewById(R.id.txtFont1);
        fontLargeText = (TextView) contentView.findViewById(R.id.txtFont2);
        fontLargestText = (TextView) contentView.findViewById(R.id.txtFont3);

        noInterestView = contentView.findViewById(R.id.noInterest);
        detailReportView = contentView.findViewById(R.id.detailReport);
        refreshView = contentView.findViewById(R.id.refresh);
        finishText = (TextView) contentView.findViewById(R.id.finish);

        // Below 481 pixels of screen width, the font label text is replaced with the font_name
        // string.
        if (ScreenUtils.getScreenWidth() < 481) {
            ((TextView) contentView.findViewById(R.id.fontLabel)).setText(activity.getString(R.string.font_name));
        }
        Intent intent = activity.getIntent();
        // With close=true, only the host activity is finished: the ids stay null, no report is
        // sent and fontReceiver stays null.
        if (intent.getBooleanExtra("close", false)) {
            activity.finish();
        } else {
            docId = intent.getStringExtra("docid");
            channelId = intent.getStringExtra("channelid");
            sourceType = intent.getIntExtra("source_type", 0);

            // Sends event 29 with no values each time the popup is built, not each time it is
            // shown.
            EventReporter.report(29, (ContentValues) null);

            fontReceiver = ReceiverRegistry.registerNightModeReceiver(activity, new NightModeReceiver(this));
        }
    }

    /**
     * Called by the finish button path (onCancel) and by both close listeners, so it can run more
     * than once. It clears the field after unregistering.
     */
    final void unregisterReceiver() {
        ReceiverRegistry.unregisterNightModeReceiver(activity, fontReceiver);
        fontReceiver = null;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dispatches on view id. Any id other than the nine handled ids falls to the default
        // branch and does nothing.
        switch (view.getId()) {
            case R.id.refresh:
                onRefresh(view);
                break;
            case R.id.nightModeToggle:
                onClickToggle(view);
                break;
            case R.id.txtFont0:
                onClickSmall(view);
                break;
            case R.id.txtFont1:
                onClickMiddle(view);
                break;
            case R.id.txtFont2:
                onClickLarge(view);
                break;
            case R.id.txtFont3:
                onClickSLarge(view);
                break;
            case R.id.noInterest:
                noInterestReport(view);
                break;
            case R.id.detailReport:
                detailReport(view);
                break;
            case R.id.finish:
                onCancel();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Each of the four size handlers records its step, from 0 to 3, and passes the same value to
     * applyFontSize.
     */
    public void onClickSmall(View view) {
        selectedFontSize = 0;
        applyFontSize(0);
    }

    public void onClickMiddle(View view) {
        selectedFontSize = 1;
        applyFontSize(1);
    }

    public void onClickLarge(View view) {
        selectedFontSize = 2;
        applyFontSize(2);
    }

    public void onClickSLarge(View view) {
        selectedFontSize = 3;
        applyFontSize(3);
    }

    /**
     * Does nothing when the tapped step equals the size in force. Otherwise it redraws the
     * buttons, saves the size in the application and under the preference key font_size, updates
     * fontSize, and broadcasts the font_size_changed action. For example, with fontSize 1, tapping
     * txtFont3 saves 3 and sends one broadcast, while tapping txtFont1 sends none.
     */
    private void applyFontSize(int fontSize) {
        if (selectedFontSize != this.fontSize) {
            updateFontSizeButtons(selectedFontSize);
            HipuApplication.getInstance().setFontSize(fontSize);
            PrefStorage.saveInt("font_size", fontSize);
            this.fontSize = selectedFontSize;

            Intent intent = new Intent();
            intent.setAction("com.wellatro.dk.news_activity.font_size_changed");
            activity.sendBroadcast(intent);

        }
    }

    /**
     * Highlights only the button whose index equals fontSize and resets the other three. A value
     * outside 0 to 3 leaves all four unhighlighted.
     */
    final void updateFontSizeButtons(int fontSize) {
        updateFontButton(fontSmallText, fontSize == 0);
        updateFontButton(fontMiddleText, fontSize == 1);
        updateFontButton(fontLargeText, fontSize == 2);
        updateFontButton(fontLargestText, fontSize == 3);
    }

    /**
     * The background follows the button's position: txtFont0 takes the left shape, txtFont3 the
     * right shape, and the others the middle shape. Checked buttons use the _h drawables, and
     * unchecked ones use the _nt set in night mode or the plain set otherwise. In night mode, the
     * text color is title_black_nt either way. In day mode it is panel_bg when checked and
     * title_black when not.
     */
    private void updateFontButton(TextView view, boolean checked) {
        Resources resources = contentView.getResources();
        int id = view.getId();
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        if (checked) {
            if (id == R.id.txtFont0) {
                view.setBackgroundResource(R.drawable.article_more_font_left_h);
            } else if (id == R.id.txtFont3) {
                view.setBackgroundResource(R.drawable.article_more_font_right_h);
            } else {
                view.setBackgroundResource(R.drawable.article_more_font_middle_h);
            }
            if (isNightMode) {
                view.setTextColor(resources.getColor(com.wellatro.ad.R.color.title_black_nt));
            } else {
                view.setTextColor(resources.getColor(R.color.panel_bg));
            }
        } else {
            if (isNightMode) {
                if (id == R.id.txtFont0) {
                    view.setBackgroundResource(R.drawable.article_more_font_left_nt);
                } else if (id == R.id.txtFont3) {
                    view.setBackgroundResource(R.drawable.article_more_font_right_nt);
                } else {
                    view.setBackgroundResource(R.drawable.article_more_font_middle_nt);
                }
                view.setTextColor(resources.getColor(com.wellatro.ad.R.color.title_black_nt));
            } else {
                if (id == R.id.txtFont0) {
                    view.setBackgroundResource(R.drawable.article_more_font_left);
                } else if (id == R.id.txtFont3) {
                    view.setBackgroundResource(R.drawable.article_more_font_right);
                } else {
                    view.setBackgroundResource(R.drawable.article_more_font_middle);
                }
                view.setTextColor(resources.getColor(com.wellatro.ad.R.color.title_black));
            }
        }
    }

    /**
     * The icon is redrawn only when toggleNightMode returns true, and it then reads the mode back
     * from NightModePrefs.
     */
    public void onClickToggle(View view) {
        boolean nightMode = NightModeUtil.toggleNightMode();
        if (nightMode) {
            updateNightModeIcon(NightModePrefs.getInstance().isNightMode());
        }
    }

    private void updateNightModeIcon(boolean isNightMode) {
        ImageView nightModeToggle = (ImageView) contentView.findViewById(R.id.nightModeToggle);
        if (isNightMode) {
            nightModeToggle.setImageResource(R.drawable.sync_on);
        } else {
            nightModeToggle.setImageResource(R.drawable.sync_off);
        }
    }

    /**
     * Dismisses the window only if it is showing, but unregisters the receiver even when the
     * window was never shown.
     */
    public void onCancel() {
        if (null != popupWindow && popupWindow.isShowing())
            popupWindow.dismiss();

        unregisterReceiver();

    }

    /**
     * Opens DislikeActivity for a result with request code 202, passing the doc, channel and push
     * ids, the source type, feedback_at_bottom and the card as a serializable extra. Afterwards it
     * sends an A_ClickDislikeInDoc action report and the clickDislikeInDoc analytics event.
     */
    public void noInterestReport(View view) {
        Intent intent = new Intent(activity, DislikeActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("pushId", pushId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 202);

        ActionReporter.ActionBuilder reporter = new ActionReporter.ActionBuilder(ActionMethod.A_ClickDislikeInDoc)
                .setPage(Page.PageFontOptionDialog)
                .setDocId(docId);
        // Adds click_source=from_push to the report context only when the popup was created for a
        // push.
        if (fromPush) {
            ContentValues context = new ContentValues();
            context.put("click_source", "from_push");
            reporter.putAllContext(context);
        }
        reporter.send();

        AnalyticsHelper.trackEvent(view.getContext(), "clickDislikeInDoc");
    }

    /**
     * Follows the same pattern for DocFeedbackActivity, also with request code 202, but passes no
     * source type or push id. It reports A_DocFeedback and tracks the same clickDislikeInDoc event
     * name.
     */
    public void detailReport(View view) {
        Intent intent = new Intent(activity, DocFeedbackActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 202);

        new ActionReporter.ActionBuilder(ActionMethod.A_DocFeedback)
                .setPage(Page.PageFontOptionDialog)
                .setDocId(docId)
                .send();

        AnalyticsHelper.trackEvent(view.getContext(), "clickDislikeInDoc");
    }

    /**
     * Always reports the refresh click. The refresh is forwarded only when the button's context is
     * a HipuBasedCommentActivity; for any other host, nothing else happens.
     */
    public void onRefresh(View view) {
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickRefreshDoc).send();
        Context context = view.getContext();
        if (context instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) context).onRefresh(view);
        }
    }
}
