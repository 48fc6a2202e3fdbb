package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when something on one card changed; lists find the card by its document id.
 */
public class CardUpdateEvent implements IBaseEvent {
    private final String docId;

    public CardUpdateEvent(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }
}
