package unnamed;

/**
 * Whether leaving the current content screen should go back to the home screen.
 */
public class BackNavigationState {
    public static boolean returnToHome = false;
}
