/*
 * Client side of a Binder interface that asks a bound service for a device identifier and for
 * whether tracking is limited. Stub.asInterface turns an IBinder into this interface. It returns
 * the same-process implementation when one is registered under the descriptor string, and
 * otherwise wraps the binder in Proxy. Each Proxy call writes the descriptor token, sends a
 * numbered transaction, rethrows any exception the service reported, and reads the single reply
 * value.
 */
package deviceid.aidl;

public interface DeviceIdInterface extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements DeviceIdInterface {

        /**
         * A null binder yields null, so callers must check the result before use.
         */
        public static DeviceIdInterface asInterface(android.os.IBinder binder) {
            if (binder == null) return null;
            android.os.IInterface local = binder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (local == null || !(local instanceof DeviceIdInterface)) return new Proxy(binder);
            return (DeviceIdInterface) local;
        }

        private static class Proxy implements DeviceIdInterface {
            private android.os.IBinder remote;

            @Override public String getDeviceId() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 selects getDeviceId on the service side. Flag 0 makes the
                    // call synchronous, so it blocks until the reply arrives.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle(); data.recycle();
                }
                return result;
            }

            @Override public android.os.IBinder asBinder() { return remote; }

            Proxy(android.os.IBinder binder) { remote = binder; }

            @Override public boolean isTrackingLimited() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // The service replies with an int, and any non-zero value counts as true.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle(); data.recycle();
                }
                return result;
            }
        }
    }

    String getDeviceId() throws android.os.RemoteException;

    boolean isTrackingLimited() throws android.os.RemoteException;
}
