/*
 * Long-press handler for list items: it always clears the NewsListView global cache, then, for
 * NewsItem3 cards whose display type is in a fixed set, shows a dialog with the card type and the
 * card's debug text.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsListView;

public class DebugInfoLongClickListener implements AdapterView.OnItemLongClickListener {


  final NewsListView listView;

  public DebugInfoLongClickListener(NewsListView listView) {
    this.listView = listView;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    NewsListView.clearGlobalCache();

    // The tag is expected to be a CardItem; the cache is cleared even when the tag is missing.
    CardItem item = (CardItem) view.getTag();
    if(item != null && item.card != null){
      if (isDebugCardType(item.card.displayType)) {
        if (item.card instanceof NewsItem3) {
          String debugInfo = "cardType:" + item.card.cardType + "\n";
          new AlertDialog.Builder(listView.getContext())
                  .setTitle(R.string.debug_dialog_message)
                  .setMessage(debugInfo + item.card.debugInfo)
                  .setNeutralButton(listView.getResources().getString(R.string.debug_close), null).show();
        }
      }
      // The press is consumed whenever a card is present, even if no dialog was shown.
      return true;
    }else
      return false;
  }

  private boolean isDebugCardType(int type) {
    return type == 0 || type == 2 || type == 7
        || type == 5 || type == 6
        || type == 11;
  }


}
