// Stand-in for Realm (Realm): Realm's natives load only on Android devices, so this realm keeps its objects in memory
// for the life of the process (one store per configuration name). Writes happen in transactions; committing one
// refreshes the live query results and tells their listeners on the main thread. Members with one-letter names are the
// real ones under the names the code calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> stores = new HashMap<>();
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> objects = new HashMap<>();
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static synchronized void init(Context context) {
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (context == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // One Realm per configuration name serves the whole process and all threads, unlike Realm,
        // which hands out a reference-counted instance per thread.
        Realm realm = stores.get(defaultConfiguration.name);
        if (realm == null) {
            realm = new Realm();
            stores.put(defaultConfiguration.name, realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void beginTransaction() {
        // With one shared instance, a write begun on another thread also throws here, where Realm
        // would block until that thread's transaction ends.
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /** commitTransaction. */
    public void f() {
        synchronized (this) {
            requireTransaction();
            inTransaction = false;
        }
        refreshResults();
    }

    /** executeTransaction: runs the transaction and commits it; an exception ends it uncommitted and is rethrown. */
    public void y(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            synchronized (this) {
                // Realm cancels the transaction and discards its changes. Here, objects created
                // before the exception stay in the store.
                inTransaction = false;
            }
            refreshResults();
            throw e;
        }
        f();
    }

    /**
     * createObject(class, primaryKey): a new object of the class, kept by this realm. The stand-in reads no
     * annotations, so the key is not written into the object.
     */
    public <E extends RealmObject> E w(Class<E> clazz, Object primaryKey) {
        E object;
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName() + ": " + e, e);
        }
        synchronized (this) {
            requireTransaction();
            objectsOf(clazz).add(object);
        }
        return object;
    }

    synchronized List<Object> objectsOf(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz, list);
        }
        return list;
    }

    synchronized void requireTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<RealmResults<?>>(results));
    }

    private void refreshResults() {
        final List<RealmResults<?>> changed = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else {
                    results.refresh();
                    changed.add(results);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (RealmResults<?> results : changed) {
                results.notifyListeners();
            }
        });
    }
}
