package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The list type the open-app answer's third services are read as.
 */
class ThirdServiceListToken extends TypeToken<ArrayList<ThirdServiceLauncher.ThirdService>> {
    final OpenAppLogRequest owner;

    ThirdServiceListToken(OpenAppLogRequest owner) {
        this.owner = owner;
    }
}
