package unnamed;

public interface ListLifecycleCallback {
}
