package unnamed;

/**
 * What the bindings are handed when they are made; the app sets none of its own.
 */
public interface DataBindingComponent {
}
