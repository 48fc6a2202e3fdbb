package unnamed;

public class DeleteResponse extends ApiTask {
}
