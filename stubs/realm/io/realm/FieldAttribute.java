// Stand-in for Realm (FieldAttribute).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
