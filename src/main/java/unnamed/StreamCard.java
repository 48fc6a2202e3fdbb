package unnamed;

public class StreamCard extends DataSource {
}
