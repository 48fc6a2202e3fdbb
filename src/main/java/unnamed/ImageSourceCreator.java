package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ImageSource from a parcel, reading url and then index, the order writeToParcel uses.
 */
final class ImageSourceCreator implements Parcelable.Creator<ImageSource> {

    @Override
    public ImageSource createFromParcel(Parcel parcel) {
        ImageSource source = new ImageSource(parcel.readString());
        source.index = parcel.readInt();
        return source;
    }

    @Override
    public ImageSource[] newArray(int size) {
        return new ImageSource[size];
    }
}
