package unnamed;

/** When a floating ad (aid, tid) was last shown, in milliseconds; a row of its greendao table. */
public class FloatingAdExposeRecord {
    private Long id;
    private Long aid;
    private String tid;
    private long exposeTime;

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public long getExposeTime() {
        return exposeTime;
    }

    public void setExposeTime(long exposeTime) {
        this.exposeTime = exposeTime;
    }
}
