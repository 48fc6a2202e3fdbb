package unnamed;

public class WeatherCardData extends NewsItem2 {
}
