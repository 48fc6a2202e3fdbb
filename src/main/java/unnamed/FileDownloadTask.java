/*
 * Downloads a URL as raw bytes by turning on binaryMode so BaseHttpTask passes the body to
 * readBinary. The bytes go either straight to a file or into memory and then to
 * EncodingUtil.write.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class FileDownloadTask extends BaseHttpTask {

	public FileDownloadTask() {
		binaryMode = true;
	}

	String url2 = null;
	String filePath = null;
	boolean toMemory = false;

	/**
	 * Path and mode must be stored before request, because readBinary reads them during the
	 * response.
	 */
	public boolean download(String url, String path, boolean memory) {
		url2 = url;
		filePath = path;
		toMemory = memory;
		return request(url);
	}

	@Override
	protected void onResult(JSONObject result) {

	}

	@Override
	protected boolean readBinary(InputStream body) throws Exception {

		if (!toMemory) { // write to file
			File file = new File(filePath);
			// The file is created if missing, and FileOutputStream then overwrites any existing
			// content.
			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream outStream = new FileOutputStream(file);

			int bytesRead;
			byte[] buffer = new byte[1024 * 4];
			while ((bytesRead = body.read(buffer)) > -1) {

				outStream.write(buffer, 0, bytesRead);
			}

			body.close();
			outStream.flush();
			outStream.close();

			return true;
		}

		// write to memory
		ByteArrayBuffer bab = new ByteArrayBuffer(1024 * 30);
		byte[] buffer = new byte[1024 * 4];
		int bytesRead;

		try {
			while ((bytesRead = body.read(buffer)) > -1) {
				bab.append(buffer, 0, bytesRead);
			}
			body.close();

		} catch (IOException ex) {
			body.close();
			throw ex;
		}

		// filePath must start with the root dir plus a separator: root "/r" and "/r/img/a.jpg"
		// give "img/a.jpg".
		String relPath = filePath.substring(FileUtil.getRootDir().length() + 1);

		EncodingUtil.write(relPath, bab.toByteArray());
		return true;
	}
}
