package unnamed;

public class PicUploadTask extends ApiTask {
}
