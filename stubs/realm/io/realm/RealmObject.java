// Stand-in for Realm (RealmObject): the base of the objects a realm keeps; here they are plain objects in memory.
package io.realm;

public abstract class RealmObject {
    /** Objects held in memory stay valid; deleted ones leave their results. */
    public boolean isValid() {
        // This is always true, even for an object removed from the realm, where Realm's isValid
        // gives false for a deleted managed object.
        return true;
    }
}
