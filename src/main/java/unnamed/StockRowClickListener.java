package unnamed;

import android.view.View;

class StockRowClickListener implements View.OnClickListener {
}
