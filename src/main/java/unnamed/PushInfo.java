package unnamed;

import java.io.Serializable;

public class PushInfo implements Serializable {
}
