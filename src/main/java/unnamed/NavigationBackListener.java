package unnamed;

import android.view.View;

public class NavigationBackListener implements View.OnClickListener {
}
