package unnamed;

public class ExternalSearchData extends NewsItem2 {
}
