/*
 * setData swaps the value under the object's lock, then calls every listener outside it, on the
 * thread that set the value.
 */
package com.zalnelor.sdk.bean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value whose listeners hear of every change, with the old and the new value.
 */
public final class ListenableValue<T> {

    public interface IValueListener<T> {
        void onValueChanged(T oldValue, T newValue);
    }

    /**
     * Copy-on-write, so a listener added during a notification is safe; the running loop sees the
     * list as it was when it began.
     */
    private final CopyOnWriteArrayList<IValueListener<T>> listeners = new CopyOnWriteArrayList<>();
    private volatile T data;

    public ListenableValue(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T newData) {
        T oldData;
        // Reading the old value and writing the new one form one step, so two setters never report
        // the same old value.
        synchronized (this) {
            oldData = data;
            data = newData;
        }
        // Listeners are called even when the new value equals the old one.
        for (IValueListener<T> listener : listeners) {
            listener.onValueChanged(oldData, newData);
        }
    }

    public void addListener(IValueListener<T> listener) {
        // A listener already in the list, by equals, is not added twice.
        listeners.addIfAbsent(listener);
    }
}
