package unnamed;

public class WeiboCard extends NewsItem2 {
}
