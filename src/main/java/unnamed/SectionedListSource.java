package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list adapter whose rows fall into sections: each row names its section's header id, and the
 * adapter builds that header's view.
 */
public interface SectionedListSource {
    View getSectionHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
