/*
 * Holds one ChannelCallback and runs it on execute; a null callback makes execute do nothing.
 */
package unnamed;

public class CallbackRunner {
    private ChannelCallback callback;

    public CallbackRunner(ChannelCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        if (callback != null) {
            callback.execute();
        }
    }
}
