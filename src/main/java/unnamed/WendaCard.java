package unnamed;

/**
 * A question, with an answer for display types 70 and 71.
 */
public class WendaCard extends NewsItem2 {
    public int displayType;
    public String answer;
}
