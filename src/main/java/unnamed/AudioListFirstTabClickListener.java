/*
 * Handles a tap on the first entry of an audio list card: it marks that entry's title as read,
 * tags its item with tab "0" and hands the item to the card's item-click handling.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AudioListCardView;

@NBSInstrumented
public class AudioListFirstTabClickListener implements View.OnClickListener {
    final AudioListCardView audioListCardView;

    public AudioListFirstTabClickListener(AudioListCardView audioListCardView) {
        this.audioListCardView = audioListCardView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        audioListCardView.setTitleReadState(AudioListCardView.getTitle1(audioListCardView), true);
        // The tab is set before performItemClick, so the item passed on already carries it.
        AudioListCardView.getItem1(audioListCardView).setTab("0");
        AudioListCardView.performItemClick(audioListCardView, AudioListCardView.getItem1(audioListCardView));
        NBSEventTraceEngine.onClickEventExit();
    }
}
