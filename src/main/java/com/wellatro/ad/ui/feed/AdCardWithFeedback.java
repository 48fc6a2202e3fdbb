package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.ad.R;

/**
 * Ad card with a toggle button whose menu holds the dislike action. Picking it closes the menu
 * and hands the card to the list host, which removes it from the list.
 */
public abstract class AdCardWithFeedback extends AdBaseCardView {

    /** The view whose window the menu is shown in. */
    protected View anchorView = this;
    /** The feedback dialog while it is open. */
    protected Dialog dialog;
    private PopupWindow menu;

    public AdCardWithFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdCardWithFeedback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdCardWithFeedback(Context context) {
        this(context, null);
    }

    public static void dismissFeedback(AdCardWithFeedback card) {
        card.dialog = null;
    }

    protected void showToggleMenu(View root, View anchor) {
        dismissMenu();
        TextView dislike = new TextView(root.getContext());
        dislike.setText(R.string.font_no_interest);
        int padding = getResources().getDimensionPixelSize(R.dimen.ad_news_list_padding_left);
        dislike.setPadding(padding, padding / 2, padding, padding / 2);
        dislike.setBackgroundColor(getResources().getColor(R.color.ad_white));
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
                if (listHost != null) {
                    listHost.onItemClicked(AdCardWithFeedback.this, adCard);
                }
            }
        });
        menu = new PopupWindow(dislike, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menu.setOutsideTouchable(true);
        menu.showAsDropDown(anchor);
    }

    protected void dismissMenu() {
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }

    protected void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
