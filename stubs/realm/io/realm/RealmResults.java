// Stand-in for Realm (RealmResults): the live results of a query, in memory. Members with one-letter names are the
// real ones under the names the code calls.
package io.realm;

public class RealmResults<E extends RealmObject> extends u_2<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        refresh();
    }

    void refresh() {
        setSnapshot(query.run());
    }

    /** deleteAllFromRealm: removes these objects from the realm; false when there were none. */
    public boolean a() {
        Realm realm = query.realm();
        synchronized (realm) {
            realm.requireTransaction();
            if (isEmpty()) {
                return false;
            }
            for (E object : this) {
                realm.objectsOf(object.getClass()).remove(object);
            }
        }
        refresh();
        return true;
    }

    /** first, or null when empty. */
    public E c() {
        return isEmpty() ? null : get(0);
    }

    /** isLoaded: in-memory results are always loaded. */
    public boolean h() {
        return true;
    }
}
