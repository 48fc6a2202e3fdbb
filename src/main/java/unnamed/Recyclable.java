package unnamed;

public interface Recyclable {
}
