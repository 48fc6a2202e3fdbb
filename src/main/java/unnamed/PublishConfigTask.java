package unnamed;

public class PublishConfigTask extends ApiTask {
}
