package unnamed;

public class VideoItem4 extends NewsItem2 {
}
