/*
 * One runnable channel action, plus the start, success and failure listener its callers report to.
 */
package unnamed;

public interface ChannelCallback {
    void execute();

    interface Listener {
        void onStart();
        void onSuccess(Channel ch);
        void onFailure();
    }
}
