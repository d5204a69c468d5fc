/*
 * Client-side proxy that sends onAdMuted over a binder to a remote IMuteThisAdListener as
 * transaction code 1. MuteThisAdListenerStub dispatches that code back to onAdMuted.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzazo;

public final class MuteThisAdListenerProxy extends zzazo
    implements MuteThisAdListener
{

    MuteThisAdListenerProxy(IBinder ibinder)
    {
        super(ibinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void onAdMuted()
        throws RemoteException
    {
        // Transaction code 1 must match the only code MuteThisAdListenerStub accepts.
        zzdc(1, zza());
    }
}
