package unnamed;

public class NewsDetail {
}
