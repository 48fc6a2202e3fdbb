/*
 * Flips the favourite state of the card's data on each tap, posts a like-changed event and redraws
 * the select image.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class ToggleClickListener implements View.OnClickListener {
    final AbstractJokeCardView cardView;

    public ToggleClickListener(AbstractJokeCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        cardView.card.setFavorite(!cardView.card.getFavorite());
        EventBus.getDefault().post(new LikeChangedEvent());
        // The favourite flag is read after the flip, so the image shows the new state. A tap on a
        // card that was true gives false, and the image is set for false.
        cardView.setSelectImage(cardView.selectImageView, cardView.card.getFavorite());
        NBSEventTraceEngine.onClickEventExit();
    }
}
