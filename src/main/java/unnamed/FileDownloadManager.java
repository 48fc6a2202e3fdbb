package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * All four maps are keyed by URL. Adding the same URL again replaces its earlier entity and
 * listener.
 */
public class FileDownloadManager {
    private Map<String,DownloadTaskHolder> tasks = new HashMap<>();
    private Map<String,DownloadEntity> entities = new HashMap<>();
    private Map<String,UrlDownloadListener> listeners = new HashMap<>();
    //任务的句柄
    private Map<String,DownloadTask> taskHandles = new HashMap<>();

    private DownloadEntity currentEntity;
    private boolean debuggable = false;
    /**
     * volatile keeps the double-checked locking in getInstance from handing out a half-built
     * instance.
     */
    private volatile static FileDownloadManager instance;

    private FileDownloadManager(){

    }


    public static FileDownloadManager getInstance(){
        if(instance == null){
            synchronized (FileDownloadManager.class){
                if(instance == null){
                    instance = new FileDownloadManager();
                }
            }
        }
        return instance;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    /**
     * Must run before any download, because the database and AppContext depend on it. Debuggable
     * follows the app's FLAG_DEBUGGABLE.
     */
    public void init(Context context){
        AppContext.init(context);
        this.debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Only records the entity and listener; nothing starts here. currentEntity is what the
     * no-argument start() uses.
     */
    private FileDownloadManager addTask(String url, String dir, String fileName, UrlDownloadListener listener){
        currentEntity = new DownloadEntity();
        currentEntity.setUrl(url);
        currentEntity.setDirectory(dir);
        currentEntity.setFileName(fileName);
        entities.put(url,currentEntity);
        listeners.put(url,listener);
        return instance;
    }

    /**
     * 一般用于建造者使用此方法构建DownloadEntity后开始下载
     */
    public FileDownloadManager start(){
        // Does nothing until a Builder has added a task.
        if(currentEntity != null && currentEntity.getUrl() != null){
            start(currentEntity.getUrl());
        }
        return instance;
    }

    /**
     * 一般用于多任务时开始下载
     */
    public FileDownloadManager start(String url){
        startDownload(entities.get(url),listeners.get(url));
        return instance;
    }

    /**
     * 开启任务
     */
    private void startDownload(DownloadEntity entity,UrlDownloadListener listener){
        if(entity != null){
            boolean isAdd = false;
            DownloadTaskHolder holder = tasks.get(entity.getUrl());
            if(holder != null){
                LogHelper.logInfo("DebugUtil","in map " + entity.getUrl() + " state " + holder.getState());
                // With an existing holder: in state 7 or 2, onFinish fires at once if the file
                // exists; otherwise a new task starts. States 8 and 5 start a new task. Any other
                // state leaves the existing task running.
                if(holder.getState() == 7 || holder.getState() == 2){
                    File file = new File(entity.getDirectory(),entity.getFileName());
                    if(!DownloadUtils.fileExists(file)){
                        isAdd = false;
                    }else{
                        if(listener != null){
                            listener.onFinish(entity.getUrl(),file);
                        }
                        isAdd = true;
                    }
                }else if(holder.getState() != 8 && holder.getState() != 5){
                    isAdd = true;
                }
            }
            // A new holder and task replace any earlier ones for this URL. The task reports
            // through the holder's handler.
            if(!isAdd){
                //开启新任务
                DownloadTaskHolder taskHolder = new DownloadTaskHolder(entity,listener);
                DownloadTask task = new DownloadTask(entity,taskHolder.getHandler());
                taskHolder.setTask(task);
                entities.remove(entity.getUrl());
                entities.put(entity.getUrl(),entity);
                listeners.put(entity.getUrl(),listener);
                taskHandles.put(entity.getUrl(),task);
                tasks.put(entity.getUrl(),taskHolder);
                DownloadExecutor.getInstance().getExecutor().execute(task);
            }
        }
    }

    /**
     * 暂停下载
     */
    public void pause(String url){
        if(tasks.containsKey(url)){
            tasks.get(url).pause();
        }
    }

    /**
     * 继续下载
     */
    public void resume(String url){
        // Resumes only from state 3 or 8. The old holder is removed first so that startDownload
        // always creates a fresh task.
        if(tasks.containsKey(url) && (tasks.get(url).getState() == 3 || tasks.get(url).getState() == 8)){
            tasks.remove(url);
            startDownload(entities.get(url),listeners.get(url));
        }
    }

    /**
     * 开始下载
     */
    void startTask(String url){
        startDownload(entities.get(url),listeners.get(url));
    }

    /**
     * 取消下载
     */
    public void cancel(String url){
        this.cancelTask(url,false);
    }

    private void cancelTask(String url,boolean isStop){
        if(tasks.get(url) != null){
            int state = tasks.get(url).getState();
            // A task in state 0 is pulled from the executor queue, and onCancel is called here. In
            // any other state the holder cancels it.
            if(state == 0){
                DownloadExecutor.getInstance().getExecutor().remove(taskHandles.get(url));
                if(listeners.get(url) != null){
                    listeners.get(url).onCancel(url);
                }
            }else{
                tasks.get(url).cancel(isStop);
            }
            tasks.remove(url);
            taskHandles.remove(url);
        }
    }

    /**
     * Stop下载，不用继续获取callback,从map中remove出
     */
    public void removeTask(String url){
        // Unknown URLs are ignored. The listener is dropped along with the task.
        if(tasks.containsKey(url)){
            tasks.get(url).stop();
            tasks.remove(url);
            listeners.remove(url);
            entities.remove(url);
            taskHandles.remove(url);
        }
    }

    /**
     * 下载任务调用建造者
     */
    public static class Builder {
        private String url;
        private String savePath;
        private String fileName;
        private UrlDownloadListener listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setFileName(String fileName){
            this.fileName = fileName;
            return this;
        }

        public Builder setListener(UrlDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Throws NullPointerException when the URL, save path or file name is null or empty. A
         * null listener is allowed.
         */
        public FileDownloadManager build(){
            if(TextUtils.isEmpty(url)){
                throw new NullPointerException("下载地址为空");
            }
            if(TextUtils.isEmpty(savePath)){
                throw new NullPointerException("本地保存地址为空");
            }
            if(TextUtils.isEmpty(fileName)){
                throw new NullPointerException("本地保存名字为空");
            }
           // Only registers the task; call start() on the returned manager to begin the download.
           return FileDownloadManager.getInstance().addTask(url,savePath,fileName,listener);
        }
    }
}
