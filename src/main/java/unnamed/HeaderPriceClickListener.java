package unnamed;

import android.view.View;

class HeaderPriceClickListener implements View.OnClickListener {
}
