package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the URL that calls one of the page's window.wellatro.HB_* functions, e.g.
 * "javascript:window.wellatro.HB_onLoginSuccess(3,1);void(0);". String arguments are quoted,
 * other arguments are written as they are.
 */
public class JsCallBuilder {
    private String function;
    private final List<String> args = new ArrayList<>();

    public JsCallBuilder method(String name) {
        function = name;
        return this;
    }

    public JsCallBuilder setFunction(String name) {
        return method(name);
    }

    public JsCallBuilder setFunctionName(String name) {
        return method(name);
    }

    public JsCallBuilder addArg(Object value, Class<?> type) {
        if (value == null) {
            args.add("null");
        } else if (type == String.class) {
            args.add(JSONObject.quote(value.toString()));
        } else {
            args.add(value.toString());
        }
        return this;
    }

    public JsCallBuilder addParam(Object value, Class<?> type) {
        return addArg(value, type);
    }

    public String build() {
        StringBuilder sb = new StringBuilder("javascript:window.wellatro.").append(function).append('(');
        for (int i = 0; i < args.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(args.get(i));
        }
        return sb.append(");void(0);").toString();
    }
}
