/*
 * A warning dialog with a title from a string resource, two labelled buttons and the agreement
 * text as its message. onCreate fills the message first and enables link movement so that taps
 * reach the replaced spans. It then sets the title and binds both buttons to one
 * NetworkWarningClickListener, which reaches the SimpleDialogListener through getCallback. Touches
 * outside the dialog do not close it.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.UrlClickSpan;
import unnamed.NetworkWarningClickListener;

/**
 * Warning whose message is the agreement HTML, with each link rerouted through UrlClickSpan.
 * The Builder returns null unless both button texts and the callback are set.
 */
public class NetworkWarningDialog extends Dialog {
    private SimpleDialog.SimpleDialogListener callback;
    private String leftButtonText;
    private String rightButtonText;
    private View.OnClickListener clickListener = new NetworkWarningClickListener(this);

    // Gives the listeners outside this package access to the callback.
    public static SimpleDialog.SimpleDialogListener getCallback(NetworkWarningDialog dialog) {
        return dialog.callback;
    }

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private NetworkWarningDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_warning_dialog);

        TextView txvMessage = findViewById(R.id.txv_message);
        setAgreementText(txvMessage, getContext());
        // LinkMovementMethod delivers taps to clickable spans in the text. Without it, the
        // agreement links would not react.
        txvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        TextView title = findViewById(R.id.title);
        title.setText(R.string.network_warning_title_xiaomi);

        TextView leftButton = (TextView) findViewById(R.id.txv_left_btn);
        leftButton.setText(leftButtonText);
        leftButton.setOnClickListener(clickListener);

        TextView rightButton = (TextView) findViewById(R.id.txv_right_btn);
        rightButton.setText(rightButtonText);
        rightButton.setOnClickListener(clickListener);

        // This blocks only outside touches; Back still cancels the dialog unless the caller calls
        // setCancelable(false).
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private SimpleDialog.SimpleDialogListener callback;
        private String leftButtonText;
        private String rightButtonText;

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setRightButtonText(String buttonText) {
            this.rightButtonText = buttonText;
            return this;
        }

        public Builder setCallback(SimpleDialog.SimpleDialogListener callback) {
            this.callback = callback;
            return this;
        }

        public NetworkWarningDialog build(Context context) {
            NetworkWarningDialog promptDialog = null;
            if (this.leftButtonText != null && this.rightButtonText != null && this.callback != null) {
                promptDialog = new NetworkWarningDialog(context);
                promptDialog.leftButtonText = this.leftButtonText;
                promptDialog.rightButtonText = this.rightButtonText;
                promptDialog.callback = this.callback;
            }
            return promptDialog;
        }
    }

    // Swaps a URL span for the dialog's own clickable span over the same range.
    private void replaceSpan(SpannableStringBuilder stringBuilder, URLSpan urlSpan) {
        // Start, end and flags are read while the URL span is still attached, because getSpanStart
        // returns -1 for a span that has been removed. Copying the flags keeps the link's
        // inclusive or exclusive edges when text is inserted next to it.
        int start = stringBuilder.getSpanStart(urlSpan);
        int end = stringBuilder.getSpanEnd(urlSpan);
        int flags = stringBuilder.getSpanFlags(urlSpan);
        UrlClickSpan clickable = new UrlClickSpan(getContext(), urlSpan);
        stringBuilder.setSpan(clickable, start, end, flags);
        stringBuilder.removeSpan(urlSpan);
    }

    private void setAgreementText(TextView textView, Context context) {
        // The resource string is parsed as HTML, so its anchor tags become URLSpans. A string with
        // no links gives an empty array, and the text is set unchanged apart from its formatting.
        CharSequence text = Html.fromHtml(context.getString(R.string.agreement));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // getSpans returns its own array, so removing spans inside the loop does not disturb the
        // iteration.
        URLSpan[] urlSpans = stringBuilder.getSpans(0, text.length(), URLSpan.class);
        URLSpan[] spanArray = urlSpans;
        int arrayLen = urlSpans.length;

        for (int i = 0; i < arrayLen; ++i) {
            replaceSpan(stringBuilder, spanArray[i]);
        }

        textView.setText(stringBuilder);
    }
}
