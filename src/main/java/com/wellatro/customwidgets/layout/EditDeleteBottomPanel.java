/*
 * Bottom panel with two pages over a root view that catches outside taps: an edit page with share,
 * delete, edit and cancel buttons, and a delete page that asks for confirmation. Construction
 * reads the hint attribute, inflates the layout into this frame, looks up the children, then hides
 * them and wires their clicks to this class, in that order because each step needs the one before.
 * onClick dispatches by view id, and each handler tells the registered listener, if there is one,
 * before it animates the pages. The listener is the only state callers share with the panel.
 */
package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.R;

import unnamed.ViewAnimationHelper;

@NBSInstrumented
public class EditDeleteBottomPanel extends FrameLayout implements View.OnClickListener {
    private View rootView;
    private RelativeLayout editPage;
    private TextView editCancel;
    private TextView shareButton;
    private TextView deleteButton;
    private TextView editButton;
    private RelativeLayout deletePage;
    private TextView deleteHint;
    private TextView deleteCancel;
    private TextView deleteConfirm;
    private ProgressBar loadingBar;
    /**
     * Held from attribute reading until setupViews applies it, because the hint view does not
     * exist yet when attributes are read.
     */
    private String deleteHintText;

    private ButtonClickListener listener;

    public EditDeleteBottomPanel(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EditDeleteBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EditDeleteBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        readAttributes(context, attrs, defStyle);
        inflateLayout(context);
        findViews();
        setupViews();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // Without attrs, as when built in code, the hint stays null and the layout's own text
            // is kept.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditDeleteBottomPanel, defStyle, 0);
            deleteHintText = a.getString(R.styleable.EditDeleteBottomPanel_delete_hint);
            a.recycle();
        }
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.widget_bottom_panel, this);
    }

    private void findViews() {
        rootView = findViewById(R.id.root_view);
        editPage = (RelativeLayout) findViewById(R.id.edit_page);
        editCancel = (TextView) findViewById(R.id.edit_cancel);
        shareButton = (TextView) findViewById(R.id.share_button);
        deleteButton = (TextView) findViewById(R.id.delete_button);
        editButton = (TextView) findViewById(R.id.edit_button);
        deletePage = (RelativeLayout) findViewById(R.id.delete_page);
        deleteHint = (TextView) findViewById(R.id.delete_hint);
        deleteCancel = (TextView) findViewById(R.id.delete_cancel);
        deleteConfirm = (TextView) findViewById(R.id.delete_confirm);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    private void setupViews() {
        // set visibility.
        rootView.setVisibility(GONE);
        // Everything starts hidden, so the panel shows nothing until showPanel runs.
        editPage.setVisibility(GONE);
        deletePage.setVisibility(GONE);
        loadingBar.setVisibility(GONE);
        // set click listeners.
        rootView.setOnClickListener(this);
        editCancel.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteCancel.setOnClickListener(this);
        deleteConfirm.setOnClickListener(this);
        // set delete hint.
        setDeleteHint(deleteHintText);
    }

    public void showPanel() {
        // Both animations use a duration of 300. The delete page stays hidden until delete is
        // tapped.
        ViewAnimationHelper.fadeIn(rootView, 300, null, ViewAnimationHelper.InterpolatorType.DEC);
        ViewAnimationHelper.slideInFromBottom(editPage, 300, null, ViewAnimationHelper.InterpolatorType.DEC);
    }

    public void hidePanel() {
        ViewAnimationHelper.fadeOut(rootView, 300, null, ViewAnimationHelper.InterpolatorType.ACC);
        // Slides away both pages, whichever one is showing, after the root fade starts.
        hideDeletePanel();
    }

    public void hideDeletePanel(){
        ViewAnimationHelper.slideOutToBottom(editPage, 300, null, ViewAnimationHelper.InterpolatorType.ACC);
        ViewAnimationHelper.slideOutToBottom(deletePage, 300, null, ViewAnimationHelper.InterpolatorType.ACC);
    }

    public void showLoading() {
        loadingBar.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingBar.setVisibility(GONE);
    }

    public void setDeleteHint(String hint) {
        // Null or empty hints are ignored and the current text stays.
        if (!TextUtils.isEmpty(hint)) {
            deleteHint.setText(hint);
        }
    }

    @Override
    public void onClick(View v) {

        // The enter and exit trace calls bracket every dispatch, including ids that match no
        // branch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.edit_cancel) {
            onEditCancel();
        } else if (id == R.id.delete_button) {
            onDelete();
        } else if (id == R.id.share_button) {
            onShare();
        } else if (id == R.id.edit_button) {
            onEdit();
        } else if (id == R.id.delete_select) {
            onDeleteSelect();
        } else if (id == R.id.delete_cancel) {
            onDeleteCancel();
        } else if (id == R.id.delete_confirm) {
            onDeleteConfirm();
        } else if (id == R.id.root_view) {
            onRootClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onEditCancel() {
        if (listener != null) {
            listener.onEditCancel();
        }
        hidePanel();
    }

    private void onShare() {
        if (listener != null) {
            listener.onShare();
        }
        // Only the pages slide away here; the root view's visibility is not changed.
        hideDeletePanel();
    }

    private void onDelete() {
        if (listener != null) {
            listener.onDelete();
        }
        // The edit page slides out and the delete page comes in from the right, while the root
        // view stays visible behind the confirmation.
        ViewAnimationHelper.slideOutToBottom(editPage, 300, null, ViewAnimationHelper.InterpolatorType.ACC);
        ViewAnimationHelper.slideInRight(deletePage, 300, null, ViewAnimationHelper.InterpolatorType.DEC);

    }

    private void onEdit() {
        if (listener != null) {
            listener.onEdit();
        }
        hidePanel();
    }

    private void onDeleteSelect() {
    }

    private void onDeleteCancel() {
        if (listener != null) {
            listener.onDeleteCancel();
        }
        hidePanel();
    }

    private void onDeleteConfirm() {
        // Unlike the other handlers this hides nothing; the panel stays until something calls
        // hidePanel or hideDeletePanel.
        if (listener != null){
            listener.onDeleteConfirm();
        }
    }

    /**
     * Tapping the background closes the panel like cancel, but no listener callback runs.
     */
    private void onRootClick() {
        hidePanel();
    }

    public void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback runs before the panel's own animation for that click starts.
     */
    public interface ButtonClickListener {
        void onEdit();
        void onShare();
        void onDelete();
        void onEditCancel();
        void onDeleteCancel();
        void onDeleteConfirm();
    }

}
