/*
 * Footer row that either offers to load older messages or says none remain, driven by a Boolean
 * payload.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

public class LoadHistoryViewHolder extends
  FeedItemViewHolder<LoadHistoryViewHolder.HistoryListener, Boolean> {

  private TextView hintText;
  /**
   * Ensures the hint view lookup runs only once per holder.
   */
  private boolean initialized = false;

  public LoadHistoryViewHolder(HistoryListener callback, ViewGroup root) {
    super(callback, R.layout.message_center_load_history_item, root);
    initViews();
  }

  private void initViews() {
    if (!initialized) {
      initialized = true;
      hintText = (TextView) findView(R.id.more_hint);
    }
  }

  @Override
  public void bindData(Boolean data) {
    super.bindData(data);
    hintText.setText((data.booleanValue() ?
      rootView.getResources().getString(R.string.message_load_history) :
      rootView.getResources()
        .getString(R.string.message_no_more_history)));
    if (data.booleanValue()) {
      rootView.setOnClickListener(new LoadHistoryClickListener(this));
    } else {
      // Clearing the listener matters because holders are recycled, and a row saying no more
      // history must not still trigger a reload.
      rootView.setOnClickListener(null);
    }
  }

  public interface HistoryListener {

    void onLoadMore();
  }
}
