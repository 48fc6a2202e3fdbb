package unnamed;

public class QuoteRow {
}
