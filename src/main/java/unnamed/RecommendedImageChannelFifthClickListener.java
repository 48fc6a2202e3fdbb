/*
 * Click handler for the fifth slot of the recommended image channel card; it passes the list
 * element at index 4 to the card's onItemClick.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.RecommendedImageChannelCardView;

import java.util.ArrayList;

@NBSInstrumented
public class RecommendedImageChannelFifthClickListener implements View.OnClickListener {
        final RecommendedImageChannelCardView cardView;
        /**
         * Raw list whose elements are cast to CardItem2; it needs at least five entries, or get(4)
         * throws IndexOutOfBoundsException.
         */
        final ArrayList channels;

        public RecommendedImageChannelFifthClickListener(RecommendedImageChannelCardView cardView, ArrayList channels) {
            this.cardView = cardView;
            this.channels = channels;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            cardView.onItemClick((CardItem2) channels.get(4));
            NBSEventTraceEngine.onClickEventExit();
        }
}
