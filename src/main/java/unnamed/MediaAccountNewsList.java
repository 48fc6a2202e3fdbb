package unnamed;

public class MediaAccountNewsList extends DataSource {
}
