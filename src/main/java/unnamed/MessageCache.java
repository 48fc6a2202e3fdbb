/*
 * Holds the in-memory message list that the repository merges with server pages. getMessages hands
 * out the live list at subscription time, and setMessages replaces its contents.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MessageCache {
    List<MessageItem> messages = new ArrayList<>();

    public Observable<List<MessageItem>> getMessages() {
        return Observable.create(new MessageCacheOnSubscribe(this));
    }

    public void setMessages(List<MessageItem> mMessages) {
        // Null or empty input is ignored, so an empty result does not wipe the cache; only clear
        // empties it.
        if (mMessages != null && mMessages.size() > 0) {
            messages.clear();
            messages.addAll(mMessages);
        }
    }

    public void clear() {
        messages.clear();
    }
}
