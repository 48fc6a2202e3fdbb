/*
 * Lazily created singleton AdSpec with no name, zero priority and no data. Unlike AdSpecImpl, it
 * reports itself available.
 */
package unnamed;

public class EmptyAdSpec implements AdSpec {

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile EmptyAdSpec instance = null;

	private EmptyAdSpec() {}

	public static EmptyAdSpec getInstance() {
		if (instance == null) {
			synchronized (EmptyAdSpec.class) {
				if (instance == null) {
					instance = new EmptyAdSpec();
				}
			}
		}
		return instance;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public NewsItem2 getData() {
		return null;
	}
}
