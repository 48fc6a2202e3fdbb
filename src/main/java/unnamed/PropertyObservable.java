package unnamed;

public class PropertyObservable {
}
