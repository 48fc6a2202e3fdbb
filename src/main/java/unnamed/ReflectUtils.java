package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection into the framework for the window toast: hidden service binders, their interface
 * proxies, and private fields. A lookup that fails gives null.
 */
public class ReflectUtils {

    /** The framework's service registry (android.os.ServiceManager). */
    public static class Services {
        public static Object getService(String name) {
            try {
                Method getService = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
                return getService.invoke(null, name);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** The proxy that stubClass's asInterface makes of a binder. */
    public static Object asInterface(String stubClass, Object binder) {
        try {
            Method asInterface = Class.forName(stubClass).getMethod("asInterface", Class.forName("android.os.IBinder"));
            return asInterface.invoke(null, binder);
        } catch (Exception e) {
            return null;
        }
    }

    /** null when the class is not there. */
    public static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        return target.getClass().getMethod(name, types).invoke(target, args);
    }

    /** The value of a field declared by the object's class or a superclass, or null. */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
