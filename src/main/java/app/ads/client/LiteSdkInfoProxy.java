/*
 * Client side of ILiteSdkInfo over a binder: each getter sends its transaction code through zzdb,
 * reads the reply, and recycles the parcel before returning. Code 1 yields an AdSizeParcel and
 * code 2 an adapter creator, matching LiteSdkInfoStub's dispatch.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzazo;
import com.google.android.gms.internal.ads.zzazq;
import com.google.android.gms.internal.ads.zzbqn;
import com.google.android.gms.internal.ads.zzbqo;

public final class LiteSdkInfoProxy extends zzazo implements ILiteSdkInfo {
    LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override
    public final zzbqo getAdapterCreator() throws RemoteException {
        Parcel parcel = zzdb(2, zza());
        // The result is read before recycle, since a recycled parcel must not be read again.
        zzbqo adapterCreator = zzbqn.zzf(parcel.readStrongBinder());
        parcel.recycle();
        return adapterCreator;
    }

    @Override
    public final AdSizeParcel getLiteSdkVersion() throws RemoteException {
        Parcel parcel = zzdb(1, zza());
        AdSizeParcel adSizeParcel = (AdSizeParcel) zzazq.zza(parcel, AdSizeParcel.CREATOR);
        parcel.recycle();
        return adSizeParcel;
    }
}
