package unnamed;

/**
 * The offline log uploader, under the name LogUploaderImpl implements.
 */
public interface LogUploaderApi extends LogUploader {
}
