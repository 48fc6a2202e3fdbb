/*
 * Table from each NewsItem2.CardType ordinal to a small case number: News is 1, Joke is 2, and
 * others stay 0.
 */
package unnamed;

public class NewsItemTypeSwitchMap {

	static final int[] $SwitchMap$unnamed$NewsItem2$CardType = new int[NewsItem2.CardType
			.values().length];

	static {
		// A NoSuchFieldError, raised when the enum no longer has that constant at run time, leaves
		// its slot at 0 instead of failing class setup.
		try {
			$SwitchMap$unnamed$NewsItem2$CardType[NewsItem2.CardType.News
					.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$NewsItem2$CardType[NewsItem2.CardType.Joke
					.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
