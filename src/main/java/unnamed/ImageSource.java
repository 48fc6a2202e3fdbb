/*
 * URL plus index for one image, parcelable for transfer between components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageSource implements Parcelable {
    public static final Parcelable.Creator<ImageSource> CREATOR = new ImageSourceCreator();
    public int index;
    public String url;

    public ImageSource(String url) {
        this.url = url;
        // Index is -1 when the source is built from a URL alone.
        this.index = -1;
    }

    private ImageSource(Parcel parcel) {
        this.url = parcel.readString();
        this.index = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order, url then index, must match the Parcel constructor's reads.
        parcel.writeString(this.url);
        parcel.writeInt(this.index);
    }
}
