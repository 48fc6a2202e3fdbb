package unnamed;

public class WeixinVideoInfo extends NewsItem2 {
}
