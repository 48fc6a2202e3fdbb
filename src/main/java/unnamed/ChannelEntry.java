/*
 * Carries a channel as two strings through an Android Parcel; the parcel constructor must read
 * name then id, the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ChannelEntry
    implements Parcelable
{

    public static ChannelEntry fromChannelInfo(Channel channel)
    {
        ChannelEntry entry = new ChannelEntry();
        // name gets channelId, or fromId when channelId is null or empty; id gets the channel's
        // name.
        if(!TextUtils.isEmpty(channel.channelId))
            entry.name = channel.channelId;
        else
            entry.name = channel.fromId;
        entry.id = channel.name;
        return entry;
    }

    public Channel toChannelInfo()
    {
        Channel info = new Channel();
        // Both ids get name, so a channel whose channelId was empty comes back with its fromId in
        // both.
        info.channelId = name;
        info.fromId = name;
        info.name = id;
        return info;
    }

    protected ChannelEntry()
    {
    }

    protected ChannelEntry(Parcel in)
    {
        name = in.readString();
        id = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeString(id);
    }

    public static final Parcelable.Creator<ChannelEntry> CREATOR = new ChannelEntryCreator();
    public String name;
    public String id;

}
