package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.SlideViewActivity;

/**
 * Opens the slide viewer on the bound joke's only image, at index 0, and logs action 3121 on page
 * 34, card 41.
 */
@NBSInstrumented
class JokeImageClickListener implements View.OnClickListener{
    final JokeImageViewHolder holder;

    JokeImageClickListener(JokeImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The viewer starts only from a live Activity. A finishing or non-Activity context drops
        // the tap and sends no report.
        if(holder.context instanceof Activity && !((Activity)holder.context).isFinishing()) {
            SlideViewActivity.launchActivity(holder.context, holder.card.imageUrl,
                    holder.card, 0, 0, 34);
            new ActionReporter.ActionBuilder(ActionMethod.A_clickImage)
                    .setPage(Page.PageNewsActivity)
                    .setCard(Card.joke)
                    .send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
