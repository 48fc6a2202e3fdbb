/*
 * Handles a tap on the third entry of an audio list card: it marks its title as read, sets its
 * item's tab to "2" and passes that item to the card's item-click handling.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.cardWidgets.AudioListCardView;

@NBSInstrumented
public class AudioListThirdTabClickListener implements View.OnClickListener {
    final AudioListCardView audioListCardView;

    public AudioListThirdTabClickListener(AudioListCardView audioListCardView) {
        this.audioListCardView = audioListCardView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        audioListCardView.setTitleReadState(AudioListCardView.getTitle3(audioListCardView), true);
        // With zero-based tabs the third entry is "2". It is set ahead of the item click, as in
        // the other two tab listeners.
        AudioListCardView.getItem3(audioListCardView).setTab("2");
        AudioListCardView.performItemClick(audioListCardView, AudioListCardView.getItem3(audioListCardView));
        NBSEventTraceEngine.onClickEventExit();
    }
}
