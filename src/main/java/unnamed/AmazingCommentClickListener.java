package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AmazingCommentCardView;

@NBSInstrumented
public class AmazingCommentClickListener implements View.OnClickListener {
    final AmazingCommentCardView commentCardView;

    public AmazingCommentClickListener(AmazingCommentCardView commentCardView) {
        this.commentCardView = commentCardView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the detail with true. The call sits between the trace engine's enter and exit
        // calls so the click is recorded.
        commentCardView.openDetail(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
