package unnamed;

public class LocalNewsList extends DataSource {
}
