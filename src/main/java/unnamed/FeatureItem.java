package unnamed;

public class FeatureItem extends NewsItem2 {
}
