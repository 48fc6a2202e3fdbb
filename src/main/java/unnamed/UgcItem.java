package unnamed;

import java.io.Serializable;

/**
 * A piece the user published (a joke or a post), as GlobalDataCache saves the user's list.
 */
public class UgcItem implements Serializable {
}
