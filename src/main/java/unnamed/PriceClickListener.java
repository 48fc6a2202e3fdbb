package unnamed;

import android.view.View;

class PriceClickListener implements View.OnClickListener {
}
