package unnamed;

import android.view.View;

class AddClickListener implements View.OnClickListener {
}
