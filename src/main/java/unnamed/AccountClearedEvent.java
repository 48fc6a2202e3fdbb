package unnamed;

/**
 * Has no fields; only its class tells it apart from other events.
 */
public class AccountClearedEvent extends AccountChangedEvent {
}
