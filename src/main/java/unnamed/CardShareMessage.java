package unnamed;

/** A share message made from a news card: its share report carries the card type. */
public interface CardShareMessage {
    int getCardType();
}
