/*
 * Records the view's height minus its content text's height as the height offset, for example 300
 * and 240 give 60; both heights are read when run executes.
 */
package unnamed;

import com.wellatro.customwidgets.textview.ExpandableTextView;

public class HeightAdjustRunnable implements Runnable {

    final ExpandableTextView view;

    public HeightAdjustRunnable(ExpandableTextView viewArg) {
        this.view = viewArg;
    }

    @Override
    public void run() {
        ExpandableTextView.setHeightOffset(view, view.getHeight() - ExpandableTextView.getContentText(view).getHeight());
    }
}
