package unnamed;

public class WeMediaCard extends NewsItem2 {
}
