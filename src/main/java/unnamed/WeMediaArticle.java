package unnamed;

public class WeMediaArticle extends NewsItem2 {
}
