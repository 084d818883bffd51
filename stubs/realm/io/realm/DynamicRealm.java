// Stand-in for Realm (DynamicRealm): what a migration sees. The in-memory realm starts empty at its configured
// version, as a new Realm file does, so no migration runs.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
