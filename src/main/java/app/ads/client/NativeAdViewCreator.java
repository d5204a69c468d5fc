/*
 * AdCreatorTask that produces a native ad view delegate for two FrameLayouts. The placeholder path
 * logs "native_ad_view_delegate" and returns a NativeAdViewDelegate. The remote path wraps both
 * layouts for RemoteAdCreator. The local path either loads a creator class dynamically when a
 * settings flag is on or uses the broker's native creator. On the dynamic path, failures are
 * recorded on the broker and produce null instead of an exception.
 */
package app.ads.client;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbhh;
import com.google.android.gms.internal.ads.zzbhi;
import com.google.android.gms.internal.ads.zzbhk;
import com.google.android.gms.internal.ads.zzbhl;
import com.google.android.gms.internal.ads.zzbvs;

import z3.RemoteCreatorLoader;

final class NativeAdViewCreator extends AdCreatorTask
{

    NativeAdViewCreator(AdClientBroker adclientbroker, FrameLayout framelayout, FrameLayout framelayout1, Context context1)
    {
        super();
        primaryLayout = framelayout;
        secondaryLayout = framelayout1;
        context = context1;
        broker = adclientbroker;
    }

    @Override
    protected final Object createPlaceholder()
    {
        AdClientBroker.logCreation(context, "native_ad_view_delegate");
        return new NativeAdViewDelegate();
    }

    @Override
    public final Object createRemote(RemoteAdCreator remoteadcreator)
        throws RemoteException
    {
        FrameLayout framelayout1 = secondaryLayout;
        // The primary layout is wrapped first and the secondary second, matching the order of
        // createViewDelegate's parameters.
        return remoteadcreator.createViewDelegate(ObjectWrapper.wrap(primaryLayout), ObjectWrapper.wrap(framelayout1));
    }

    @Override
    public final Object createLocal()
    {
        zzbhi zzbhi1;
        FrameLayout framelayout;
        FrameLayout framelayout1;
        // zzbdz.zza(context) runs on every local call before the flag is read.
        zzbdz.zza(context);
        // When the flag is on, the delegate creator is loaded dynamically; failures are reported and yield null
        if (((Boolean)SettingsProvider.getFlags().zza(zzbdz.zzkr)).booleanValue())
        {
            try
            {
                // The context and both layouts are wrapped in the order context, primary,
                // secondary, matching the first three arguments of zze.
                IObjectWrapper iobjectwrapper = ObjectWrapper.wrap(context);
                IObjectWrapper iobjectwrapper1 = ObjectWrapper.wrap(primaryLayout);
                IObjectWrapper iobjectwrapper2 = ObjectWrapper.wrap(secondaryLayout);
                // RemoteCreatorLoader.load is given the implementation class name and zzbhk::zzb,
                // and its result is cast to zzbhl.
                zzbhl zzbhl1 = (zzbhl)RemoteCreatorLoader.load(context, "com.google.android.gms.ads.ChimeraNativeAdViewDelegateCreatorImpl", zzbhk::zzb);
                // The binder returned by zze is converted with zzbhh.zzdA, and the constant
                // 241199000 is passed through unchanged.
                zzbhi1 = zzbhh.zzdA(zzbhl1.zze(iobjectwrapper, iobjectwrapper1, iobjectwrapper2, 241199000));
            }
            catch(z3.RemoteLoadException | RemoteException | NullPointerException exception)
            {
                // On a load error, RemoteException or NullPointerException, error info from
                // zzbvs.zza(context) is stored on the broker. The exception is then passed to the
                // broker's logger under the ClientApiBroker.createNativeAdViewDelegate tag.
                AdClientBroker.setErrorInfo(broker, zzbvs.zza(context));
                (AdClientBroker.getLogger(broker)).zzg(exception, "ClientApiBroker.createNativeAdViewDelegate");
                zzbhi1 = null;
            }
            return zzbhi1;
        } else
        {
            AdClientBroker adclientbroker = broker;
            Context context1 = context;
            framelayout = primaryLayout;
            framelayout1 = secondaryLayout;
            // When the flag is off, the broker's native creator receives the context and both
            // layouts directly. No exception handling is done here on this path.
            return AdClientBroker.getNativeCreator(adclientbroker).zza(context1, framelayout, framelayout1);
        }
    }

    final FrameLayout primaryLayout;
    final FrameLayout secondaryLayout;
    final Context context;
    final AdClientBroker broker;
}
