package unnamed;

/**
 * A document the reader votes on: the counts of the two sides before the reader's vote.
 */
public class VoteCard extends NewsItem2 {
    public int positiveCount;
    public int negativeCount;
}
