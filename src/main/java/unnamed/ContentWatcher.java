package unnamed;

import android.text.TextWatcher;

public class ContentWatcher implements TextWatcher {
}
