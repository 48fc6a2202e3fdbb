package unnamed;

/**
 * The channel group manager under the name most callers use: ChannelManager holds the whole
 * implementation, and its statics and member types (getInstance, the callbacks) are reached
 * through this name.
 */
public class InterestGroupManager extends ChannelManager {
    private InterestGroupManager() {
    }
}
