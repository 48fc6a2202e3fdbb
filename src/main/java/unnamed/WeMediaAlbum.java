package unnamed;

public class WeMediaAlbum extends NewsItem2 {
}
