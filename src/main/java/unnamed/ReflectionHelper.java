package unnamed;

/**
 * Calls a public method by name on an object whose class may not have it.
 */
public class ReflectionHelper {

    /** The method's result, or null when the object has no such method or the call failed. */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object... args) {
        try {
            return ReflectUtils.invokeMethod(target, name, types, args);
        } catch (Exception e) {
            LogHelper.logInfo("ReflectionHelper", "cannot call " + name + ": " + e);
            return null;
        }
    }
}
