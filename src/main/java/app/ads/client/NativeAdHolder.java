/*
 * Exposes a zzbhb delegate and a zzbhy media object as AdMediaContent. hasVideoContent and
 * hasMediaContent query the delegate and turn a RemoteException into false after logging it, so
 * callers never receive that exception. getMediaContent returns the object given at construction.
 */
package app.ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbhb;
import com.google.android.gms.internal.ads.zzbhy;

import n3.AdMediaContent;
import n3.StateLock;
import z3.AdLogger;

public final class NativeAdHolder
    implements AdMediaContent
{

    public NativeAdHolder(zzbhb zzbhb1, zzbhy zzbhy1)
    {
        lock = new StateLock();
        delegate = zzbhb1;
        mediaContent = zzbhy1;
    }

    @Override
    public final boolean hasVideoContent()
    {
        boolean flag;
        try
        {
            // The answer comes from delegate.zzl(); hasMediaContent uses zzk() in the same way.
            flag = delegate.zzl();
        }
        catch(RemoteException remoteexception)
        {
            // The error is logged with an empty message, and false is returned, so a failed call
            // reads as having no video content.
            AdLogger.error("", remoteexception);
            return false;
        }
        return flag;
    }

    public final zzbhb getDelegate()
    {
        return delegate;
    }

    @Override
    public final zzbhy getMediaContent()
    {
        return mediaContent;
    }

    @Override
    public final boolean hasMediaContent()
    {
        boolean flag;
        try
        {
            flag = delegate.zzk();
        }
        catch(RemoteException remoteexception)
        {
            // As in hasVideoContent, a failed call is logged and reported as false.
            AdLogger.error("", remoteexception);
            return false;
        }
        return flag;
    }

    private final StateLock lock;
    private final zzbhb delegate;
    private final zzbhy mediaContent;
}
