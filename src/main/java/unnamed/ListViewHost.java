package unnamed;

public interface ListViewHost<L, A> {
}
