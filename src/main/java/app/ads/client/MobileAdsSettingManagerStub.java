/*
 * Server side of the IMobileAdsSettingManager binder interface. zzdF takes a transaction code and
 * a data parcel, reads the arguments in a fixed order and calls the matching
 * MobileAdsSettingManager method that a subclass implements. It then writes a no-exception marker
 * and any result into the reply parcel. Codes 1 through 18 are handled and return true; any other
 * code returns false.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzazp;
import com.google.android.gms.internal.ads.zzazq;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzbqn;
import com.google.android.gms.internal.ads.zzbqo;

import java.util.List;

public abstract class MobileAdsSettingManagerStub extends zzazp
    implements MobileAdsSettingManager
{

    public MobileAdsSettingManagerStub()
    {
        // The descriptor string passed here identifies the interface this stub serves on the
        // binder.
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    protected final boolean zzdF(int code, Parcel parcel, Parcel parcel1, int flags)
        throws RemoteException
    {
        // Each case must read its arguments in the order the caller wrote them. Reading them in
        // another order would misparse the rest of the parcel.
        switch(code)
        {
        default:
            return false;

        case 1: // '\001'
            openDebugMenu();
            // writeNoException always goes into the reply before any result, so the caller can
            // check for an error before reading values.
            parcel1.writeNoException();
            return true;

        case 2: // '\002'
            float f = parcel.readFloat();
            // In every case that reads arguments, zzazq.zzc(parcel) runs after the last read and
            // before the implementation is called.
            zzazq.zzc(parcel);
            setAppVolume(f);
            parcel1.writeNoException();
            return true;

        case 3: // '\003'
            String s = parcel.readString();
            zzazq.zzc(parcel);
            setPluginVersion(s);
            parcel1.writeNoException();
            return true;

        case 4: // '\004'
            boolean flag = zzazq.zzg(parcel);
            zzazq.zzc(parcel);
            setMuted(flag);
            parcel1.writeNoException();
            return true;

        case 5: // '\005'
            // The strong binder is turned into an IObjectWrapper through its Stub.asInterface
            // before the string is read.
            IObjectWrapper iobjectwrapper1 = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            String s4 = parcel.readString();
            zzazq.zzc(parcel);
            showAdInspector(iobjectwrapper1, s4);
            parcel1.writeNoException();
            return true;

        case 6: // '\006'
            String s3 = parcel.readString();
            // Here the string comes first and the binder second, the opposite of case 5.
            IObjectWrapper iobjectwrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            zzazq.zzc(parcel);
            setRequestConfig(s3, iobjectwrapper);
            parcel1.writeNoException();
            return true;

        case 7: // '\007'
            float f1 = getAppVolume();
            parcel1.writeNoException();
            // The float result follows the no-exception marker in the reply.
            parcel1.writeFloat(f1);
            return true;

        case 8: // '\b'
            boolean flag1 = isAppMuted();
            parcel1.writeNoException();
            int ignored = zzazq.zza;
            // The boolean goes out as an int: 1 for true and 0 for false.
            parcel1.writeInt(flag1 ? 1 : 0);
            return true;

        case 9: // '\t'
            String s2 = getVersionString();
            parcel1.writeNoException();
            parcel1.writeString(s2);
            return true;

        case 10: // '\n'
            String s1 = parcel.readString();
            zzazq.zzc(parcel);
            setPluginName(s1);
            parcel1.writeNoException();
            return true;

        case 11: // '\013'
            // The listener binder is converted with zzbqn.zzf before it is handed on.
            zzbqo zzbqo1 = zzbqn.zzf(parcel.readStrongBinder());
            zzazq.zzc(parcel);
            setRewardedVideoListener(zzbqo1);
            parcel1.writeNoException();
            return true;

        case 12: // '\f'
            // The native listener binder is converted with zzbnc.zzc in the same way.
            zzbnd zzbnd1 = zzbnc.zzc(parcel.readStrongBinder());
            zzazq.zzc(parcel);
            setNativeAdListener(zzbnd1);
            parcel1.writeNoException();
            return true;

        case 13: // '\r'
            List list = getInitializationStatuses();
            parcel1.writeNoException();
            // writeTypedList writes the list size followed by each element, or -1 when the list is
            // null.
            parcel1.writeTypedList(list);
            return true;

        case 14: // '\016'
            // The AdRequestParams argument is built through its CREATOR.
            AdRequestParams adrequestparams = (AdRequestParams)zzazq.zza(parcel, AdRequestParams.CREATOR);
            zzazq.zzc(parcel);
            setAdRequestParams(adrequestparams);
            parcel1.writeNoException();
            return true;

        case 15: // '\017'
            initialize();
            parcel1.writeNoException();
            return true;

        case 16: // '\020'
            IBinder ibinder = parcel.readStrongBinder();
            AdInspectorClosedListener adinspectorclosedlistener;
            // The binder is converted inline. Null stays null, a same-process
            // AdInspectorClosedListener is used directly, and any other binder gets an
            // AdInspectorClosedListenerProxy.
            if (ibinder == null)
            {
                adinspectorclosedlistener = null;
            } else
            {
                IInterface iinterface2 = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                if (iinterface2 instanceof AdInspectorClosedListener)
                    adinspectorclosedlistener = (AdInspectorClosedListener)iinterface2;
                else
                    adinspectorclosedlistener = new AdInspectorClosedListenerProxy(ibinder);
            }
            zzazq.zzc(parcel);
            setAdInspectorListener(adinspectorclosedlistener);
            parcel1.writeNoException();
            return true;

        case 17: // '\021'
            // Same read pattern as case 4, but the flag goes to setAppMuted instead of setMuted.
            boolean flag2 = zzazq.zzg(parcel);
            zzazq.zzc(parcel);
            setAppMuted(flag2);
            parcel1.writeNoException();
            return true;

        case 18: // '\022'
            String s5 = parcel.readString();
            zzazq.zzc(parcel);
            setPlayStoreAppId(s5);
            parcel1.writeNoException();
            // This case uses break instead of return and reaches the final return true, so the
            // result is the same as in the other cases.
            break;
        }
        return true;
    }
}
