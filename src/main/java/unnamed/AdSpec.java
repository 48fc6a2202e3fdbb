/*
 * Describes an ad candidate by name, priority and data, with availability inherited from
 * PlayerCheckable.
 */
package unnamed;

/**
 * 广告规格
 */
public interface AdSpec extends PlayerCheckable {

	String getName();

	int getPriority();

	NewsItem2 getData();
}
