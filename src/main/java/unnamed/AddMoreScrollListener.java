package unnamed;

import android.view.View;
import android.widget.AbsListView;

public class AddMoreScrollListener implements AbsListView.OnScrollListener {
}
