package unnamed;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
}
