package unnamed;

public class SpecialCardBase extends NewsItem2 {
}
