package unnamed;

public class CardReadEvent extends CardUpdateEvent {
    public CardReadEvent(String docId) {
        super(docId);
    }
}
