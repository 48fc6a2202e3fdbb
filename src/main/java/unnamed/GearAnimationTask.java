/*
 * Advances a GuideGearAnimation by one frame, turning it 5 degrees, and schedules the next frame
 * only while the animation is still attached.
 */
package unnamed;

import com.wellatro.news.ui.guide.GuideGearAnimation;

public class GearAnimationTask implements Runnable {
    final GuideGearAnimation animation;

    public GearAnimationTask(GuideGearAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        // The angle wraps at 360, so 357 becomes 2.
        GuideGearAnimation.setRotationAngle(animation, (GuideGearAnimation.getRotationAngle(animation) + 5) % 360);
        if (animation.attached) {
            GuideGearAnimation.requestNextFrame(animation);
        }
    }
}
