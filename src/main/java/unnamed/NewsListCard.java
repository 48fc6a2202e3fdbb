package unnamed;

public class NewsListCard extends NewsItem2 {
}
