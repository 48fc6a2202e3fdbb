/*
 * Click listener that reloads the list's data.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.newslist.NewsListView;

@NBSInstrumented
public class ReloadClickListener implements View.OnClickListener {

  final NewsListView listView;

  public ReloadClickListener(NewsListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(View view) {
    // The click-tracing enter and exit calls bracket the reload, so exit runs only after
    // reloadData returns.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // 重新加载数据
    listView.reloadData();
    NBSEventTraceEngine.onClickEventExit();

  }
}
