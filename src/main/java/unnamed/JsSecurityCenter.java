package unnamed;

/**
 * Holds the rule that decides which pages may call the JS bridges' guarded methods.
 */
public class JsSecurityCenter {
    private static final JsSecurityCenter instance = new JsSecurityCenter();
    private final JsAccessDecider decider = new JsAccessDecider();

    public static JsSecurityCenter getInstance() {
        return instance;
    }

    public JsAccessDecider getDecider() {
        return decider;
    }
}
