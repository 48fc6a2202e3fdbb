package unnamed;

public class KeywordNewsList extends DataSource {
}
