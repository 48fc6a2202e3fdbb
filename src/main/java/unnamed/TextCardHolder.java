/*
 * Text-only card holder: a tap on its news item opens the media page and then runs the base click
 * handling. Binding is left to the base class, and recycle does nothing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class TextCardHolder extends BaseViewHolder {
    public TextCardHolder(View itemView) {
        super(itemView);
        // The listener is set once here, not on each bind.
        View newsItem = findView(R.id.channel_news_normal_item);
        newsItem.setOnClickListener(this);
    }

    @Override
    public void bind(FeedRowItem item) {
        super.bind(item);
    }

    @Override
    public void recycle() {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                presenter.openMediaPage();
                break;
        }
        // super.onClick runs after openMediaPage for any id, so base-class click handling is kept.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
