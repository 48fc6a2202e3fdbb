package unnamed;

public class TagsTask extends ApiTask {
}
