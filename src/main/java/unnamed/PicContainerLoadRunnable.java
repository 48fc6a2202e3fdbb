/*
 * Deferred task that shows the picture for one position in a given view. It reads the container's
 * picture data when it runs, not when it is created.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.container.YdPicContainer;

public class PicContainerLoadRunnable implements Runnable {
    final YdPicContainer container;
    final View view;
    final int position;

    public PicContainerLoadRunnable(YdPicContainer container, View view, int position) {
        this.container = container;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        this.container.displayPicture(this.container.getContext(), this.view, this.position, YdPicContainer.getPicData(this.container));
    }
}
