/*
 * Click handler for the album pay button: it opens the paid-FM screen for the page's album id. For
 * signed-out users it first sends an action report carrying the page id and album id.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

/**
 * 专辑付费点击事件监听器
 */

@NBSInstrumented
public class AlbumPayClickListener implements View.OnClickListener {
    final PayFmAlbumDetailActivity activity;

    public AlbumPayClickListener(PayFmAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The report is sent only when no account is logged in; the launch below happens either
        // way.
        if (!GlobalDataCache.getInstance().getAccount().isLoggedIn()) {
            new ActionReporter.ActionBuilder(ActionMethod.A_ClickPaidaudioTry)
                    .setPage(activity.getPageEnumId())
                    .setDocId(PayFmAlbumDetailActivity.getAlbumId(activity))
                    .send();
        }
        NewsActivity.launchActivityForPaidFM(activity, null, "ifeng_fm", PayFmAlbumDetailActivity.getAlbumId(activity), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
