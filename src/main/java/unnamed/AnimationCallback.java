/*
 * Restarts the owning AudioViewHolder's discRotation on its disc image each time the image loads,
 * whether or not it came from cache; load errors leave the disc as it was.
 */
package unnamed;

import android.view.View;

/**
 * Starts the disc rotation once the image has loaded.
 */
class AnimationCallback implements ImageCacheConfig.ResponseListener {
  final AudioViewHolder owner;

  AnimationCallback(AudioViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onLoaded(ImageCacheConfig.LoadResult result, boolean isFromCache) {
    // Clearing any running animation first makes startAnimation begin discRotation afresh.
    owner.discImage.setAnimation(null);
    owner.discImage.setVisibility(View.VISIBLE);
    owner.discImage.startAnimation(owner.discRotation);
  }

  @Override
  public void onErrorResponse(RequestError error) {

  }
}
