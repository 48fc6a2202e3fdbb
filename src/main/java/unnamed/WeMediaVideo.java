package unnamed;

public class WeMediaVideo extends NewsItem2 {
}
