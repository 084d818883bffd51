// Stand-in for Realm (RealmQuery): filters and sorts a class's objects in memory by field name. Members with
// one-letter names are the real ones under the names the code calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> equalities = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** equalTo(field, String). */
    public RealmQuery<E> d(String field, String value) {
        return equalTo(field, value);
    }

    /** equalTo(field, Long). */
    public RealmQuery<E> c(String field, Long value) {
        return equalTo(field, value);
    }

    private RealmQuery<E> equalTo(String field, Object value) {
        // The value is not checked against the field's type, so a value of another type matches no
        // object here, where Realm's equalTo throws.
        equalities.add(new Object[]{field(clazz, field), value});
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        field(clazz, field);
        sortField = field;
        sortOrder = order;
        return this;
    }

    /** findAll. */
    public RealmResults<E> h() {
        RealmResults<E> results = new RealmResults<>(this);
        realm.register(results);
        return results;
    }

    /** findAllAsync: the in-memory results are loaded at once. */
    public RealmResults<E> i() {
        return h();
    }

    /** max(field): the largest value, or null when nothing matches. */
    public Number m(String field) {
        Field f = field(clazz, field);
        Number max = null;
        for (E object : run()) {
            Object value = read(f, object);
            // Values that are not numbers are skipped, so max on a non-numeric field gives null
            // here, where Realm's max throws.
            if (value instanceof Number && (max == null || compare(value, max) > 0)) {
                max = (Number) value;
            }
        }
        return max;
    }

    Realm realm() {
        return realm;
    }

    List<E> run() {
        List<E> matches = new ArrayList<>();
        List<Object> all;
        synchronized (realm) {
            all = new ArrayList<>(realm.objectsOf(clazz));
        }
        for (Object object : all) {
            boolean match = true;
            for (Object[] equality : equalities) {
                Object value = read((Field) equality[0], object);
                if (compare(value, equality[1]) != 0) {
                    match = false;
                    break;
                }
            }
            if (match) {
                matches.add(clazz.cast(object));
            }
        }
        if (sortField != null) {
            final Field f = field(clazz, sortField);
            final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
            Collections.sort(matches, (a, b) -> sign * compare(read(f, a), read(f, b)));
        }
        return matches;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Nulls first; numbers by value whatever their type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.equals(b) ? 0 : 1;
    }
}
