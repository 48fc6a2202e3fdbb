package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
}
