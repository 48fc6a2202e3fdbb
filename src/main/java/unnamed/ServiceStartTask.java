/*
 * A runnable that makes the service load its push history when run.
 */
package unnamed;

import com.wellatro.news.HipuService;

public class ServiceStartTask implements Runnable {
    final HipuService service;
    public ServiceStartTask(HipuService service) {
        this.service = service;
    }

    @Override
    public void run() {
        HipuService.dispatchLoadPushHistory(service);
    }
}
