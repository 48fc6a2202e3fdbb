package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * A snapshot of the active network: two snapshots are equal when state, type and subtype agree,
 * so only a real change reaches NewNetworkUtil's listener.
 */
public class NetworkStatus {
    private final NetworkInfo.State state;
    private final NetworkInfo.DetailedState detailedState;
    private final int type;
    private final int subtype;
    private final String typeName;

    private NetworkStatus(NetworkInfo info) {
        if (info == null) {
            state = NetworkInfo.State.DISCONNECTED;
            detailedState = NetworkInfo.DetailedState.DISCONNECTED;
            type = -1;
            subtype = -1;
            typeName = "NONE";
        } else {
            state = info.getState();
            detailedState = info.getDetailedState();
            type = info.getType();
            subtype = info.getSubtype();
            typeName = info.getTypeName();
        }
    }

    /** The active network's status (disconnected when there is none), or null without the service. */
    public static NetworkStatus create(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return new NetworkStatus(manager.getActiveNetworkInfo());
    }

    public NetworkInfo.State getState() {
        return state;
    }

    public NetworkInfo.DetailedState getDetailedState() {
        return detailedState;
    }

    public int getType() {
        return type;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NetworkStatus)) {
            return false;
        }
        NetworkStatus other = (NetworkStatus) o;
        return state == other.state && detailedState == other.detailedState && type == other.type
                && subtype == other.subtype;
    }

    @Override
    public int hashCode() {
        return ((state.hashCode() * 31 + detailedState.hashCode()) * 31 + type) * 31 + subtype;
    }
}
