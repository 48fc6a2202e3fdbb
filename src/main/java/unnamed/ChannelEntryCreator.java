/*
 * Rebuilds ChannelEntry objects from a Parcel through its protected constructor and makes typed
 * arrays for them, as Parcelable.Creator requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelEntryCreator
    implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel source)
    {
        // Delegates so that callers in this package can get a typed ChannelEntry.
        return fromParcel(source);
    }

    public ChannelEntry fromParcel(Parcel source)
    {
        return new ChannelEntry(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return createArray(size);
    }

    public ChannelEntry[] createArray(int size)
    {
        return new ChannelEntry[size];
    }

    ChannelEntryCreator()
    {
    }
}
