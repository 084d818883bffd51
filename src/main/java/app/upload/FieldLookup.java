/*
 * Finds a named field by reflection for a BaseEvent subclass and makes it accessible. The search
 * covers the class and its superclasses, stopping before BaseEvent. Each hit is cached by class
 * and field name in a shared concurrent map, so later calls skip the search. A name that is not
 * found raises NoSuchFieldException, thrown unchecked through SneakyThrows.
 */
package app.upload;

import events.BaseEvent;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

/** 字段缓存 */
public final class FieldLookup {
    public static final ConcurrentHashMap<Class<? extends BaseEvent>, Map<String, Field>> fieldCache = new ConcurrentHashMap<>();

    @SneakyThrows
    public static Field findField(Class<? extends BaseEvent> clazz, String fieldName) {
        Map<String, Field> clsFields = fieldCache.get(clazz);
        if (clsFields != null) {
            Field cached = clsFields.get(fieldName);
            if (cached != null) return cached;
        }
        Class<?> c = clazz;
        // Fields declared on BaseEvent itself, or above it, are never found.
        while (c != null && c != BaseEvent.class) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                // The per-class map is created only on the first successful lookup for that class.
                if (clsFields == null) {
                    clsFields = new ConcurrentHashMap<>();
                    fieldCache.put(clazz, clsFields);
                }
                clsFields.put(fieldName, f);
                return f;
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field '" + fieldName + "' not found in " + clazz);
    }
}
