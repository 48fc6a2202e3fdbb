package unnamed;

/**
 * How often the VPN connection dropped in this process.
 */
public class VpnStats {
    public static int disconnectCount = 0;
}
