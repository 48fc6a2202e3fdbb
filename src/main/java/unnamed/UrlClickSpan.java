/*
 * A clickable span that opens a link's URL in HipuWebViewActivity and draws the link in the skin's
 * primary colour without an underline.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.HipuWebViewActivity;

@NBSInstrumented
public final class UrlClickSpan extends ClickableSpan {
    final Context context;
    final URLSpan span;

    public UrlClickSpan(Context context, URLSpan span) {
        this.context = context;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // Taps that DateUtil.isRepeatedClick(1000) reports as repeats are ignored; each return
        // path calls onClickEventExit to match the enter call.
        if (DateUtil.isRepeatedClick(1000)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        // The target URL is taken from the original URLSpan and passed under the "url" extra.
        intent.putExtra("url", span.getURL());
        context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is read from the current skin each time the text is drawn.
        ds.setColor(ResourceUtil.getColor2(SkinManager.getInstance().getPrimaryColor()));
        ds.setUnderlineText(false);
    }
}
