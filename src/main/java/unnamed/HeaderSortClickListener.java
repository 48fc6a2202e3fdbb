package unnamed;

import android.view.View;

class HeaderSortClickListener implements View.OnClickListener {
}
