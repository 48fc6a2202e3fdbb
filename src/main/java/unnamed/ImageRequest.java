/*
 * Request for one image, made of a source and a key, that can pass through a Parcel and also
 * answers the network request interface with the source URL and method.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageRequest implements Parcelable, HttpRequest {
    /**
     * Android finds this field by name when recreating the object from a Parcel.
     */
    public static final Parcelable.Creator<ImageRequest> CREATOR = new ImageRequestCreator();
    public String key;
    public ImageSource source;

    public ImageRequest(ImageSource imageSource, String key) {
        this.source = imageSource;
        this.key = key;
    }

    protected ImageRequest(Parcel parcel) {
        this.source = (ImageSource) parcel.readParcelable(ImageSource.class.getClassLoader());
        this.key = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order, source then key, must match the read order in the Parcel constructor.
        parcel.writeParcelable(this.source, 0);
        parcel.writeString(this.key);
    }

    /** The image's address, as the network log records it. */
    @Override
    public String getUrl() {
        return source == null ? null : source.url;
    }

    /** Images are fetched with GET. */
    @Override
    public int getMethod() {
        return 0;
    }
}
