/*
 * Handles a tap on the second entry of an audio list card: it marks its title as read, sets its
 * item's tab to "1" and passes that item to the card's item-click handling.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AudioListCardView;

@NBSInstrumented
public class AudioListSecondTabClickListener implements View.OnClickListener {
    final AudioListCardView audioListCardView;

    public AudioListSecondTabClickListener(AudioListCardView audioListCardView) {
        this.audioListCardView = audioListCardView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        audioListCardView.setTitleReadState(AudioListCardView.getTitle2(audioListCardView), true);
        // Tabs count from zero, so the second entry is "1". It is written before performItemClick
        // so the passed item already holds it.
        AudioListCardView.getItem2(audioListCardView).setTab("1");
        AudioListCardView.performItemClick(audioListCardView, AudioListCardView.getItem2(audioListCardView));
        NBSEventTraceEngine.onClickEventExit();
    }
}
