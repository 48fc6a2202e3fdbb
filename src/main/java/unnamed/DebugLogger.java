package unnamed;

/**
 * LogHelper under the name the wifi report and ROM checks log through.
 */
public class DebugLogger extends LogHelper {
}
