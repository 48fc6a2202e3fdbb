package unnamed;

/**
 * Stand-in for the maker's plugin framework (not served): the base of its proxy factories, each
 * of which makes the object that stands for a remote manager.
 */
public abstract class AbstractProxyFactory {
    protected abstract Object createProxy();
}
