package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of questions with their answers, each a card of its own.
 */
public class QaListCard extends NewsItem2 {
    private final List<NewsItem2> cards = new ArrayList<NewsItem2>();

    public int size() {
        return cards.size();
    }

    public List<NewsItem2> getCards() {
        return cards;
    }
}
