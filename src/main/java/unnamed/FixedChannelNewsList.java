package unnamed;

public class FixedChannelNewsList extends DataSource {
}
