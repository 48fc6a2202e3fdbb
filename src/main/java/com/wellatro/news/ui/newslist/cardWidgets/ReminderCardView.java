/*
 * Shows a reminder card: an optional background, a message and an action button, all driven by a
 * CardDisplay item. setItemData looks up the views and binds them. The card's action and
 * actionType decide what a button press does. For a native "login" action it reports an event and
 * opens the login screen. For "location_permission" it opens this app's system settings page when
 * fine location is not yet granted. After its own handling, the button click is always passed to
 * an optional external listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import unnamed.CardDisplay;
import unnamed.EventReporter;
import unnamed.ListPaddingManager;
import unnamed.LoginPosition;
import unnamed.NewsItem2;
import unnamed.NightModePrefs;
import unnamed.ScreenUtils;

@NBSInstrumented
public class ReminderCardView extends RelativeLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Recomputed on every setItemData from the card action, compared case-insensitively.
     */
    private boolean isLocationPermission = false;
    private CardDisplay cardData;
    private YdNetworkImageView backgroundImage;
    private TextView remindText;
    private TextView buttonText;
    private YdNetworkImageView buttonBgImage;
    private FrameLayout buttonLayout;

    /**
     * Night mode is read once at construction, so a later mode change is not picked up by this
     * view.
     */
    protected boolean nightMode = false;
    public boolean clickEnabled = false;
    /**
     * An optional callback; while it is null, a button press runs only the built-in handling.
     */
    private RemindButtonClickListener remindButtonClickListener = null;

    public ReminderCardView(Context context) {
        super(context);
        init(context);
    }

    public ReminderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ReminderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_reminder_login_card;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    private void init(Context context) {
        nightMode = NightModePrefs.getInstance().isNightMode();
        ListPaddingManager.getInstance().applyPadding(this);
    }

    public void setItemData(NewsItem2 data) {
        // Only CardDisplay data is bound. findViews runs on every bind and registers this view as
        // the button's click listener again.
        if (data != null && data instanceof CardDisplay) {
            this.cardData = (CardDisplay) data;
            isLocationPermission = "location_permission".equalsIgnoreCase(cardData.action);
            findViews();
            bindData();
        }
    }

    /**
     * The lookups rely on the reminder layout already being inside this view; setItemData runs
     * them before bindData uses the fields.
     */
    private void findViews() {
        backgroundImage = (YdNetworkImageView) findViewById(R.id.remind_background);
        buttonBgImage = (YdNetworkImageView) findViewById(R.id.remind_button_bg);
        buttonLayout = (FrameLayout) findViewById(R.id.remind_button);
        buttonLayout.setOnClickListener(this);
        remindText = (TextView) findViewById(R.id.remind_txt);
        buttonText = (TextView) findViewById(R.id.remind_button_txt);
    }

    private void bindData() {
        // Existing layout params are reused. New ones, vertically centred, are created only when
        // the text has none.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) remindText.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Location-permission cards get margins of 85 dp left and 97 dp right; other cards get 47
        // dp left and 0 right.
        if ("location_permission".equalsIgnoreCase(cardData.action)) {
            layoutParams.leftMargin = ScreenUtils.dpToPx(85.0F);
            layoutParams.rightMargin = ScreenUtils.dpToPx(97.0F);
        } else {
            layoutParams.leftMargin = ScreenUtils.dpToPx(47.0F);
            layoutParams.rightMargin = 0;
        }
        remindText.setLayoutParams(layoutParams);

        // A non-zero displayMode is used as a drawable resource id and takes precedence over
        // headerBgImage. The background is hidden only when displayMode is 0 and the URL is empty.
        if (TextUtils.isEmpty(cardData.headerBgImage) && cardData.displayMode == 0) {
            backgroundImage.setVisibility(View.GONE);
        } else if (cardData.displayMode != 0) {
            backgroundImage.setVisibility(VISIBLE);
            backgroundImage.setImageResource(cardData.displayMode);
        } else {
            backgroundImage.setVisibility(VISIBLE);
            backgroundImage.setImageUrl(cardData.headerBgImage, 0, true);
        }
        if (TextUtils.isEmpty(cardData.headerTitle)) {
            remindText.setVisibility(View.GONE);
        } else {
            remindText.setVisibility(VISIBLE);
            remindText.setText(cardData.headerTitle);
            // A color is applied only when one is given; otherwise the text keeps its current
            // color. If parsing fails, defaultColor is parsed instead, and that parse has no
            // guard.
            if (!TextUtils.isEmpty(cardData.headerTitleColor)) {
                try {
                    remindText.setTextColor(Color.parseColor(cardData.headerTitleColor));
                } catch (Exception e) {
                    remindText.setTextColor(Color.parseColor(cardData.defaultColor));
                }

            }
        }
        if (TextUtils.isEmpty(cardData.btnTitle)) {
            buttonText.setVisibility(View.GONE);
        } else {
            buttonText.setVisibility(VISIBLE);
            buttonText.setText(cardData.btnTitle);
            if (!TextUtils.isEmpty(cardData.btnTitleColor)) {
                try {
                    buttonText.setTextColor(Color.parseColor(cardData.btnTitleColor));
                } catch (Exception e) {
                    buttonText.setTextColor(Color.parseColor(cardData.defaultColor));
                }
            }
        }
        // The remote button background is used only for the "icon" style with a non-empty URL. Any
        // other case uses the bundled drawable.
        boolean hasImage = "icon".equalsIgnoreCase(cardData.btnStyle) && !TextUtils.isEmpty(cardData.btnBgImage);
        if (hasImage) {
            buttonBgImage.setImageUrl(cardData.btnBgImage, 4, false);
        } else {
            buttonBgImage.setImageResource(R.drawable.reminder_button_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls bracket the whole click handling. The switch has no
        // early return, so the exit call is always reached.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.remind_button:

                // The built-in action runs before the external listener is notified.
                handleButtonClick();

                if (remindButtonClickListener != null) {
                    remindButtonClickListener.onRemindButtonClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void handleButtonClick() {
        // Both checks are case-insensitive. The login branch reports the event before launching
        // the login screen.
        if ("login".equalsIgnoreCase(cardData.action) && "native".equalsIgnoreCase(cardData.actionType)) {
            EventReporter.report(803, 0, 68);
            NormalLoginActivity.launch(getContext(), LoginPosition.LOGIN_CARD_HOME, false);
        } else if (isLocationPermission && ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // open this app's system settings page so the user can grant the location permission
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            // NEW_TASK lets the settings screen start from a view context that may not be an
            // activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of the back stack
            // and the recents list. If the permission is already granted, this method does
            // nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(intent);

        }
    }

    /**
     * Replaces any earlier listener; passing null removes the external callback.
     */
    public void setOnRemindButtonClickListener(RemindButtonClickListener remindButtonClickListener) {
        this.remindButtonClickListener = remindButtonClickListener;
    }


    /**
     * Callback run after the button's built-in handling.
     */
    public static interface RemindButtonClickListener {
        void onRemindButtonClick();
    }
}
