package unnamed;

import android.view.View;

class EditClickListener implements View.OnClickListener {
}
