/*
 * Runs one animation frame of a flower view: spawn, advance and redraw. It then reposts itself
 * every frameDelay until lastRefresh reaches 5000, when it calls onFinished and stops.
 */
package unnamed;

import com.wellatro.ad.ui.blossoms.FlowerView;

public class FlowerRefreshTask implements Runnable {
    final FlowerView flowerView;
    public FlowerRefreshTask(FlowerView flowerView){
        this.flowerView = flowerView;
    }

    @Override
    public void run() {
        FlowerView.spawnFor(flowerView);
        FlowerView.advanceFor(flowerView);
        flowerView.invalidate();
        // onFinished fires on each frame in which the view is not visible, not just once.
        if (!flowerView.visible && flowerView.listener != null) {
            flowerView.listener.onFinished();
        }
        flowerView.lastRefresh += FlowerView.frameDelay;
        if (flowerView.lastRefresh < 5000) {
            flowerView.handler.postDelayed(flowerView.tickTask,
                    FlowerView.frameDelay);
        } else {
            if (flowerView.listener != null) {
                flowerView.listener.onFinished();
            }
            flowerView.removeCallbacks(flowerView.tickTask);
        }
    }
}
