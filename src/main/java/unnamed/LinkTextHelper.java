/*
 * Re-parses a TextView's text as HTML and swaps each link span for a UrlClickSpan, so taps on
 * links go through UrlClickSpan while the text keeps its HTML formatting.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class LinkTextHelper {

    public static void setHtmlLinks(final TextView view, final Context context) {
        // toString drops any spans already on the text, so only links written as HTML tags in it
        // become clickable.
        Spanned htmlText = Html.fromHtml(view.getText().toString());

        SpannableStringBuilder builder = new SpannableStringBuilder(htmlText);
        URLSpan[] urls = builder.getSpans(0, htmlText.length(), URLSpan.class);
        for (URLSpan span : urls) {
            replaceUrlSpan(context, builder, span);
        }
        view.setText(builder);
        view.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the clickable spans get no taps; the transparent highlight
        // hides the selection colour when a link is tapped.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void replaceUrlSpan(final Context context, SpannableStringBuilder builder, URLSpan span) {
        SpannableStringBuilder ssb = builder;
        int start = ssb.getSpanStart(span);
        int end = ssb.getSpanEnd(span);
        int flags = ssb.getSpanFlags(span);

        ClickableSpan urlClickSpan = new UrlClickSpan(context, span);

        // Start, end and flags are read while the original span is still attached, and the
        // replacement covers the same range before the old span is removed.
        ssb.setSpan(urlClickSpan, start, end, flags);
        ssb.removeSpan(span);
    }
}
