package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Knows which web views have their JS bridges installed. A controller is registered when it sets
 * up its web view.
 */
public class JsBridgeManager {
    private static final JsBridgeManager instance = new JsBridgeManager();
    private final Registry registry = new Registry();

    public static JsBridgeManager getInstance() {
        return instance;
    }

    public Registry getRegistry() {
        return registry;
    }

    public static class Registry {
        private final Set<WebContentController> controllers =
                Collections.newSetFromMap(new WeakHashMap<WebContentController, Boolean>());

        public synchronized void register(WebContentController controller) {
            controllers.add(controller);
        }

        public synchronized boolean isRegistered(WebContentController controller) {
            return controller != null && controllers.contains(controller);
        }
    }
}
