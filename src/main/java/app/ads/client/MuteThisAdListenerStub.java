/*
 * Server side of IMuteThisAdListener, plus the asInterface helper for callers. asInterface returns
 * null for a null binder, the local object when the binder lives in this process, and a
 * MuteThisAdListenerProxy otherwise. zzdF answers only transaction code 1, by calling onAdMuted.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzazp;

public abstract class MuteThisAdListenerStub extends zzazp
    implements MuteThisAdListener
{

    public static MuteThisAdListener asInterface(IBinder ibinder)
    {
        if (ibinder == null)
            return null;
        android.os.IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
        // Returning the local object skips the proxy and its parcel round trip for calls made in
        // the same process.
        if (iinterface instanceof MuteThisAdListener)
            return (MuteThisAdListener)iinterface;
        else
            return new MuteThisAdListenerProxy(ibinder);
    }

    public MuteThisAdListenerStub()
    {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    protected final boolean zzdF(int code, Parcel parcel, Parcel parcel1, int flags)
        throws RemoteException
    {
        // Any code other than 1 returns false and writes nothing to the reply.
        if (code != 1)
        {
            return false;
        } else
        {
            onAdMuted();
            parcel1.writeNoException();
            return true;
        }
    }
}
