package unnamed;

public class PublishJokeTask extends ApiTask {
}
