package unnamed;

public class PushMoreTask extends ApiTask {
}
