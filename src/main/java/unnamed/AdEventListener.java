/*
 * Callbacks that receive the ad item when it is shown, clicked or closed.
 */
package unnamed;

/**
 * 广告事件监听
 */
public interface AdEventListener {
    void onShow(AdItem ad);

    void onClick(AdItem ad);

    void onClose(AdItem ad);
}
