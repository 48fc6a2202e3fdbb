package unnamed;

import android.app.Application;

public class AppContextHolder2 {
	private static Application application = null;
	
	public static void setApplication(Application application){
		AppContextHolder2.application = application;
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
