package unnamed;

public class TopChannelsData extends NewsItem2 {
}
