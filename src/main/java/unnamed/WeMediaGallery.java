package unnamed;

public class WeMediaGallery extends NewsItem2 {
}
