package unnamed;

public class QuoteTask extends ApiTask {
}
