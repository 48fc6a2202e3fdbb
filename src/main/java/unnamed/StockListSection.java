package unnamed;

public class StockListSection {
}
