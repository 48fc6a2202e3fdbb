package unnamed;

/**
 * Carries no data; its type alone distinguishes it from other events. Posted when the signed-in
 * account's profile changed (a guest bound to a login, the own profile loaded): a profile refresh.
 */
public class AccountProfileRefreshEvent extends ProfileRefreshEvent {
}
