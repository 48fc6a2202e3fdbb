package unnamed;

/**
 * Posted when the signed-in account changes, so channel pages reload for it; it resets the
 * profile too (the bottom tabs show the new account's state and recompute the current group).
 */
public class AccountChangedEvent extends ProfileResetEvent {
}
