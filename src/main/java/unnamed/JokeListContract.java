package unnamed;

public interface JokeListContract {
}
