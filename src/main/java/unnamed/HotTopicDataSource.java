package unnamed;

public class HotTopicDataSource extends DataSource {
}
