/*
 * Parcel factory for ImageRequest; both interface methods delegate to plain helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageRequestCreator implements Parcelable.Creator<ImageRequest> {
    ImageRequestCreator() {
    }

    @Override
    public ImageRequest createFromParcel(Parcel parcel) {
        return readRequest(parcel);
    }

    public ImageRequest readRequest(Parcel parcel) {
        // Reads through ImageRequest's protected Parcel constructor, which is visible here because
        // both are in the same package.
        return new ImageRequest(parcel);
    }

    @Override
    public ImageRequest[] newArray(int size) {
        return createArray(size);
    }

    public ImageRequest[] createArray(int size) {
        return new ImageRequest[size];
    }
}
