package unnamed;

public class LikeTask extends ApiTask {
}
