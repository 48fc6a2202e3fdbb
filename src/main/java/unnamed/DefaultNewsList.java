package unnamed;

public class DefaultNewsList extends DataSource {
}
