package unnamed;

public class ExaCarousel extends NewsItem2 {
}
