package unnamed;

import android.support.v4.app.Fragment;

public class StockNewsListFragment extends Fragment {
}
