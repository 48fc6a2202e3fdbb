package unnamed;

public class AppsCardData extends NewsItem2 {
}
