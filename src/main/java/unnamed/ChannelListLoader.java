package unnamed;

public class ChannelListLoader extends DataSource {
}
