/*
 * Callback taking a media id, a channel id and a fee, all as strings.
 */
package unnamed;

public interface PayFmBuyListener {
    void toBuy(String mediaId, String channelId, String fee);
}
