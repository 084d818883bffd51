// Stand-in for Realm (the live collection base of RealmResults, under the name the code uses): a list that follows
// its query and tells its change listeners (j = addChangeListener, p = removeChangeListener).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class u_2<E> extends AbstractList<E> {
    private final List<RealmChangeListener<u_2<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile List<E> snapshot = new ArrayList<>();

    void setSnapshot(List<E> items) {
        snapshot = items;
    }

    @Override
    public E get(int index) {
        return snapshot.get(index);
    }

    @Override
    public int size() {
        return snapshot.size();
    }

    public void j(RealmChangeListener<u_2<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void p(RealmChangeListener<u_2<E>> listener) {
        listeners.remove(listener);
    }

    void notifyListeners() {
        for (RealmChangeListener<u_2<E>> listener : listeners) {
            // Listeners run at once on the caller's thread here, while Realm delivers them later
            // through the Looper of the thread that added them.
            listener.onChange(this);
        }
    }
}
