/*
 * Checks objects against the JsonField annotations on their fields, using reflection. The walk
 * covers the object's class and each superclass up to Object. A reference field must be non-null,
 * and a String field must also differ from expectedString. An int or long field must differ from
 * expectedInt or expectedLong. Other primitive fields are skipped. The ex flag picks the failure
 * mode: throw at the first failure, or check every field and return false.
 */
package unnamed;

import java.lang.reflect.Field;

public class AnnotationValidator {

    public static <T> boolean validate(T obj, boolean ex) {
        boolean result = true;
        Class clazz = obj.getClass();
        // Superclass fields are covered because the loop climbs getSuperclass until it reaches
        // Object, whose own fields are never read. A plain Object argument returns true without
        // checking anything.
        while (clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                JsonField jsonField = field.getAnnotation(JsonField.class);
                if (jsonField != null) {
                    // Needed so that private annotated fields can be read without an
                    // IllegalAccessException.
                    field.setAccessible(true);
                    String error = jsonField.message() + ": " + field.getName();
                    try {
                        if (!field.getType().isPrimitive()) {
                            Object value = field.get(obj);
                            // Each failure is ANDed into result, so one failing field makes the
                            // whole call return false while later fields are still checked.
                            result &= check(value != null, ex, error);
                            if (field.getType() == String.class) {
                                // With the default expectedString of "", an empty string fails. A
                                // null value fails the null check above, not this one, because
                                // "".equals(null) is false.
                                result &= check(!jsonField.expectedString().equals((String) value), ex, error);
                            }
                        } else if (field.getType() == int.class) {
                            int accept = field.getInt(obj);
                            result &= check(jsonField.expectedInt() != accept, ex, error);
                        } else if (field.getType() == long.class) {
                            long accept = field.getLong(obj);
                            result &= check(jsonField.expectedLong() != accept, ex, error);
                        }
                    } catch (IllegalAccessException e) {
                        // The field is left out of result here, so a field that cannot be read
                        // counts as passing.
                        e.printStackTrace();
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return result;
    }

    /**
     * Returns the assertion unchanged, unless it is false and ex is true. In that case it throws
     * IllegalStateException carrying the message and field name, for example "JsonField is null:
     * title".
     */
    private static boolean check(boolean assertion, boolean ex, String error) {
        if (!assertion) {
            if (ex) {
                throw new IllegalStateException(error);
            }
            return false;
        }
        return true;
    }
}
