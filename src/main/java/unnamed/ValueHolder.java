/*
 * Pairs a string value with an int count that starts at zero.
 */
package unnamed;

import java.io.Serializable;

public class ValueHolder implements Serializable {
	public String value = null;
	public int count = 0;

	public ValueHolder(String value) {
		this.value = value;
	}
}
