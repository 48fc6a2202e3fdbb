/*
 * Mutable AdSpec holding a name, priority and data; isAvailable always returns false here.
 */
package unnamed;

public class AdSpecImpl implements AdSpec {

	private String name = "";

	private int priority = 6;

	private NewsItem2 data;

	public AdSpecImpl() {
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Non-positive values fall back to the default of 6, so 0 and -2 both store 6.
	 */
	public void setPriority(int priority) {
		if (priority > 0) {
			this.priority = priority;
		} else {
			this.priority = 6;
		}
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	public void setData(NewsItem2 data) {
		this.data = data;
	}

	@Override
	public NewsItem2 getData() {
		return data;
	}
}
