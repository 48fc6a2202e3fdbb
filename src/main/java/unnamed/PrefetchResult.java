package unnamed;

public class PrefetchResult {
}
