package unnamed;

public class ByteArrayRequest extends yr<byte[]> {

    private static final Object lock = new Object();
    private final yv.b<byte[]> listener;

    @Override
    protected void deliverResponse(byte[] response) {
        notifyListener(response);
    }

    public ByteArrayRequest(String url, yv.b<byte[]> listener,
                            yv.a errorListener) {
        // 0 is the GET method
        super(0, url, errorListener);
        setRetryPolicy(new yf(2000, 2, 2.0f));

        this.listener = listener;
        setShouldCache(false);
    }

    @Override
    public yr.b getPriority() {
        return yr.b.HIGH;
    }

    @Override
    protected yv<byte[]> parseNetworkResponse(ym response) {
        yv result = null;
        // Only one response is parsed at a time
        synchronized (lock) {
            try {
                result = yv.a(response.b,
                        zp.a(response));
            } catch (OutOfMemoryError e) {
                zb.c("Caught OOM for %d download archive, url=%s",
                        response.b.length, getUrl());
                result = yv.a(new yo(e));
            }
        }
        return result;
    }

    /**
     * With a null listener the response is dropped.
     */
    protected void notifyListener(byte[] response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
