package unnamed;

public interface AdCardHost {
}
