package com.wellatro.news.ui.yidianhao.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.wellatro.news.R;

import unnamed.FinishDialogClickListener;

/**
 * Shown when the follow tutorial is done: the left button goes to the home page, the right one to
 * the followed accounts; the listener decides.
 */
public class WellaTroHaoTutorialFinishDialog extends Dialog {
    public interface OnButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    private final OnButtonClickListener buttonListener;

    public WellaTroHaoTutorialFinishDialog(Context context, OnButtonClickListener listener) {
        super(context, R.style.SimpleDialog);
        this.buttonListener = listener;
    }

    public static OnButtonClickListener getButtonListener(WellaTroHaoTutorialFinishDialog dialog) {
        return dialog.buttonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellatro_hao_tutorial_finish_dialog);
        FinishDialogClickListener clickListener = new FinishDialogClickListener(this);
        findViewById(R.id.left_button).setOnClickListener(clickListener);
        findViewById(R.id.right_button).setOnClickListener(clickListener);
    }
}
