package unnamed;

/**
 * Receives splash statistics. Each method takes a plain int code whose meaning is fixed only by
 * its doc below, so callers and implementations must agree on these exact values.
 */
public interface SplashReporter {

    void onStart();

    /**
     * 上报FetchApi返回结果
     * @param result 300为请求失败，301为正常请求
     */
    void reportApiResult(int result);

    /**
     * 上报splash图片下载情况，200为下载超时，201为下载失败，202为下载成功
     * @param stage 描述代码
     * @param duration 耗时
     */
    void reportTiming(int stage, long duration);

    /**
     * 上报splash检查结果, 上报时间：检测完splash列表
     * 0: splash为null
     * 1: splash imageUrl为空
     * 2: splash处于过期状态
     * 3：splash处于在线之前
     * 4：splash非法的screen_type
     * 5：splash没有合法的展现概率: 概率为0
     * 6：splash没有实时闪屏
     * 7：Splash 根据合法性筛选出的list size==0，没有合法的闪屏
     * 8：splash列表长度为0
     * @param result 描述代码
     */

    void reportCheckResult(int result);

    /**
     * 上报fetch的结果
     * 400代表需要下载真实splash的图片
     * 401代表splash的图片已在本地
     * 402代表没有获得任何splash
     * 403代表不下载图片,改为展示本地splash
     * @param result 描述代码
     */
    void reportFetchResult(int result);

    /**
     * Reports a generic event by id and type.
     */
    void reportEvent(int id, String type);
    
    /**
     * 上报Splash展示情况
     *
     * @param showed now 是否在 [start, end] 之内
     */
    void reportShowState(long id, long start, long end, long now, boolean showed, long interval, long diff, long duration, long apiTime, long imageTime, long loadingTime);

    void reportSplashInfo(String openurl, String finalUrl, int downType);

    void onFinish();
}
