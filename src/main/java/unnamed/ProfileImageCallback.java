package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * After a successful avatar download, posts an EmptyEvent on the default EventBus.
 */
final class ProfileImageCallback implements NetworkRequest.SuccessListener<Void> {
    @Override
    public void onResponse(Void item) {
        onProfileImageDownloaded(item);
    }

    public void onProfileImageDownloaded(Void unneeded) {
        EventBus.getDefault().post(new EmptyEvent());
    }
}
