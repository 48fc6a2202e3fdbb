package unnamed;

/** A share message whose share is reported only when isReportable() says so. */
public interface ConditionalShareMessage {
    boolean isReportable();
}
