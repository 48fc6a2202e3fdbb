package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

public class HeightDetectedLinearLayoutManager extends LinearLayoutManager {
}
