package unnamed;

public class LocalDnsTable {
}
