/*
 * Service side of ILiteSdkInfo: subclasses implement the two getters, and incoming binder calls
 * are routed to them by transaction code.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzazp;
import com.google.android.gms.internal.ads.zzazq;
import com.google.android.gms.internal.ads.zzbqo;

public abstract class LiteSdkInfoStub extends zzazp implements ILiteSdkInfo {
    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    /**
     * Returns null for a null binder, the object itself when it lives in this process, and
     * otherwise a LiteSdkInfoProxy that marshals each call.
     */
    public static ILiteSdkInfo asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (localInterface instanceof ILiteSdkInfo) {
            return (ILiteSdkInfo) localInterface;
        }
        return new LiteSdkInfoProxy(iBinder);
    }

    @Override
    protected final boolean zzdF(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes 1 and 2 must stay in step with LiteSdkInfoProxy; any other code returns false, so
        // the call is left unhandled here.
        if (i == 1) {
            AdSizeParcel liteSdkVersion = getLiteSdkVersion();
            parcel2.writeNoException();
            zzazq.zze(parcel2, liteSdkVersion);
        } else if (i != 2) {
            return false;
        } else {
            zzbqo adapterCreator = getAdapterCreator();
            parcel2.writeNoException();
            zzazq.zzf(parcel2, adapterCreator);
        }
        return true;
    }
}
