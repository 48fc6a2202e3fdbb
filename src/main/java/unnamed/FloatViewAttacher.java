/*
 * Declares how a FloatView is attached to, detached from and removed from an Activity or support
 * Fragment. The attach overloads optionally take the view and any number of VideoSession values,
 * and PlayerCheckable supplies the availability check.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.wellatro.video.view.FloatView;

import unnamed.VideoFactory.VideoSession;

public interface FloatViewAttacher extends PlayerCheckable {

    void attachToActivity(Activity activity);

    void attachToActivity(Activity activity, FloatView floatView, VideoSession... session);

    void attachToFragment(Fragment fragment);

    void attachToFragment(Fragment fragment, FloatView floatView, VideoSession... session);

    void detachFromActivity(Activity activity);

    void detachFromFragment(Fragment fragment);

    void removeFromActivity(Activity activity);

    void removeFromFragment(Fragment fragment);
}
