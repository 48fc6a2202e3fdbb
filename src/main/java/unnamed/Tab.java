/*
 * A tab is current when it has a non-null id equal to currentId.
 */
package unnamed;

import java.io.Serializable;

public class Tab implements Serializable {

	public String id;
	public String title;
	public String currentId;

	public boolean isCurrent() {
		return id == null ? false : id.equals(currentId);
	}
}
