/*
 * Mutable holder for one string.
 */
package unnamed;

/**
 * 文本的Holder
 */
public class TextHolder {
	
	public String text;
	
	public TextHolder(String text) {
		this.text = text;
	}

}
