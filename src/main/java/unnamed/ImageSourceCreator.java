package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an ImageSource from a parcel, in the order it writes itself: url, then index.
 */
public class ImageSourceCreator implements Parcelable.Creator<ImageSource> {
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
