package unnamed;

class QuoteTaskCallback implements TaskListener {
}
