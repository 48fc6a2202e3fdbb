/*
 * Stand-in for the ManYun analytics SDK's event, which no registry serves: a name and its
 * parameters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ManYunEvent {
    private final String name;
    private final Map<String, String> params;

    private ManYunEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public static class EventBuilder {
        private final String name;
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder(String name) {
            this.name = name;
        }

        public EventBuilder setParams(Map<String, String> values) {
            params.putAll(values);
            return this;
        }

        public ManYunEvent build() {
            return new ManYunEvent(name, params);
        }
    }
}
