/*
 * Volley listener for the profile image download. On success it posts an EmptyEvent, which carries
 * no data, on the default EventBus to signal that the download finished.
 */
package unnamed;

import com.android.volley.Response;

import org.greenrobot.eventbus.EventBus;

final class ProfileImageCallback implements Response.Listener<Void> {
    @Override
    public void onResponse(Void item) {
        onProfileImageDownloaded(item);
    }

    public void onProfileImageDownloaded(Void unneeded) {
        EventBus.getDefault().post(new EmptyEvent());
    }
}
