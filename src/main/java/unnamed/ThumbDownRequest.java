package unnamed;

public class ThumbDownRequest extends ApiTask {
}
