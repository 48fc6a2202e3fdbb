package unnamed;

public class PopularNewsList extends DataSource {
}
