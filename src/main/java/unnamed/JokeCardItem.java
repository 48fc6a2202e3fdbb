package unnamed;

public class JokeCardItem extends Joke {
}
