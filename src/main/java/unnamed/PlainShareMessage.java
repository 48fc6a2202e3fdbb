package unnamed;

/** A share message that names no document: its share report carries no doc id. */
public interface PlainShareMessage {
}
