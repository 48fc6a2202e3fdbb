package unnamed;

public class ClickUtils {
}
