package unnamed;

import android.app.Application;

public class DownloadAppContextHolder {
	private static Application application = null;
	
	public static void setApplication(Application application){
		DownloadAppContextHolder.application = application;
	}
	
	/**
	 * Throws NullPointerException until setApplication has stored a non-null Application.
	 */
	public static Application getApplication(){
		if(application == null){
			throw new NullPointerException("先调用DownloadManager的init方法");
		}
		return application;
	}
}
