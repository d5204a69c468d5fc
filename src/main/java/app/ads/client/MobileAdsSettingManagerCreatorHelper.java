/*
 * Converts a raw IBinder into a MobileAdsSettingManagerCreator for the
 * IMobileAdsSettingManagerCreator descriptor. If a same-process implementation exists, it is
 * reused; otherwise the binder is wrapped in a new proxy object. A single shared INSTANCE is
 * exposed.
 */
package app.ads.client;

import android.os.IBinder;

import z3.BinderConverter;

public final class MobileAdsSettingManagerCreatorHelper implements BinderConverter
{

    private MobileAdsSettingManagerCreatorHelper()
    {
    }

    @Override
    public final Object convert(Object obj)
    {
        // A null binder gives null instead of a proxy.
        if (obj == null)
            return null;
        android.os.IInterface iinterface = ((IBinder)obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        // An instanceof check decides whether the local object can be returned directly.
        if (iinterface instanceof MobileAdsSettingManagerCreator)
            return (MobileAdsSettingManagerCreator)iinterface;
        else
            return new MobileAdsSettingManagerCreator((IBinder)obj);
    }

    public static final MobileAdsSettingManagerCreatorHelper INSTANCE = new MobileAdsSettingManagerCreatorHelper();

}
