package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
class FavoriteJokeCommentClickListener implements View.OnClickListener {
  final FavoriteJokeAdapter owner;

  FavoriteJokeCommentClickListener(FavoriteJokeAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    NewsItem3 card = (NewsItem3) v.getTag(R.string.about);
    // Unboxing needs the position tag to be present. bindView sets it whenever it attaches this
    // listener.
    int pos = ((Integer) v.getTag(R.string.about_follow_us)).intValue();
    if ((card != null) && (this.owner.listener != null)) {
      this.owner.listener.onItemClick(card, pos);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
