/*
 * Converts a raw IBinder into an AdLoaderBuilderCreator for the IAdLoaderBuilderCreator
 * descriptor. If the binder has a same-process implementation, that object is returned; otherwise
 * the binder is wrapped in a new proxy. The constructor is private, so callers use the shared
 * INSTANCE.
 */
package app.ads.client;

import android.os.IBinder;

import z3.BinderConverter;

public final class AdLoaderBuilderCreatorHelper implements BinderConverter
{

    private AdLoaderBuilderCreatorHelper()
    {
    }

    @Override
    public final Object convert(Object obj)
    {
        // A null input yields null rather than a proxy.
        if (obj == null)
            return null;
        // A non-null argument that is not an IBinder makes this cast throw ClassCastException.
        android.os.IInterface iinterface = ((IBinder)obj).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (iinterface instanceof AdLoaderBuilderCreator)
            return (AdLoaderBuilderCreator)iinterface;
        else
            return new AdLoaderBuilderCreator((IBinder)obj);
    }

    public static final AdLoaderBuilderCreatorHelper INSTANCE = new AdLoaderBuilderCreatorHelper();

}
