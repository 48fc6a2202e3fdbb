package unnamed;

import android.view.View;

class EditDeleteListener implements View.OnClickListener {
}
