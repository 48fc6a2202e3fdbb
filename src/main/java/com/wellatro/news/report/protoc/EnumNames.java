package com.wellatro.news.report.protoc;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The constant name of an ActionMethod or Page code, as reports and page logs name them. Where two
 * names share a code, the one declared first is used; a code with no name gives its number.
 */
public final class EnumNames {
    private static SparseArray<String> actionMethods;
    private static SparseArray<String> pages;

    private EnumNames() {
    }

    public static synchronized String fromActionMethod(int code) {
        if (actionMethods == null) {
            actionMethods = namesOf(ActionMethod.class);
        }
        return actionMethods.get(code, String.valueOf(code));
    }

    public static synchronized String fromPage(int code) {
        if (pages == null) {
            pages = namesOf(Page.class);
        }
        return pages.get(code, String.valueOf(code));
    }

    private static SparseArray<String> namesOf(Class<?> codes) {
        SparseArray<String> names = new SparseArray<>();
        for (Field field : codes.getDeclaredFields()) {
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    int code = field.getInt(null);
                    if (names.indexOfKey(code) < 0) {
                        names.put(code, field.getName());
                    }
                } catch (IllegalAccessException e) {
                    // constants of an interface are public
                }
            }
        }
        return names;
    }
}
