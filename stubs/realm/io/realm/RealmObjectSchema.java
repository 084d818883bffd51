// Stand-in for Realm (RealmObjectSchema): a class's fields, as a migration declares them.
package io.realm;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final Map<String, EnumSet<FieldAttribute>> attributes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attrs) {
        if (fields.containsKey(name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        }
        // Any class is accepted as a field type here, while Realm's addField throws for types it
        // does not support.
        fields.put(name, type);
        EnumSet<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        for (FieldAttribute attr : attrs) {
            set.add(attr);
        }
        attributes.put(name, set);
        return this;
    }

    /** setRequired, under the name the code calls. */
    public RealmObjectSchema k(String name, boolean required) {
        EnumSet<FieldAttribute> set = attributes.get(name);
        if (set == null) {
            throw new IllegalArgumentException("Field does not exist in '" + className + "': " + name);
        }
        if (required) {
            set.add(FieldAttribute.REQUIRED);
        } else {
            set.remove(FieldAttribute.REQUIRED);
        }
        return this;
    }
}
