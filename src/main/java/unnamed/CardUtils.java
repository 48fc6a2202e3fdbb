package unnamed;

public class CardUtils {
}
