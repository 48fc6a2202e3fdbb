package unnamed;

/**
 * One question of a question list: its title, where it comes from and how many answered.
 */
public class SpecialCardBase extends NewsItem2 {
    public String sourceText;
    public int answerCount;
    public boolean showDivider = true;
}
