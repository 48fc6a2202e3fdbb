package unnamed;

public class Quote {
}
