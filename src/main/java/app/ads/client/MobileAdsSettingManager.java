/*
 * Binder interface for global ad settings: app volume and mute state, plugin name and version,
 * request configuration, listeners, the ad inspector and a debug menu. MobileAdsSettingManagerStub
 * decodes incoming transactions and calls these methods, one transaction code per method. Getter
 * results are written by the stub into the reply parcel.
 */
package app.ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbnd;
import com.google.android.gms.internal.ads.zzbqo;

import java.util.List;

public abstract interface MobileAdsSettingManager extends IInterface
{
	
    /**
     * Its value is sent back to the caller as a float by transaction 7.
     */
    public abstract float getAppVolume()
        throws RemoteException;

    public abstract String getVersionString();

    /**
     * The stub writes the result with writeTypedList, so the elements must be Parcelable.
     */
    public abstract List getInitializationStatuses()
        throws RemoteException;

    public abstract void setPluginName(String s);

    public abstract void initialize();

    public abstract void setAppMuted(boolean flag);

    public abstract void openDebugMenu()
        throws RemoteException;

    /**
     * Transaction 6 reads the string first and then the wrapper binder.
     */
    public abstract void setRequestConfig(String s, IObjectWrapper iobjectwrapper)
        throws RemoteException;

    /**
     * Receives null when the caller sends a null binder.
     */
    public abstract void setAdInspectorListener(AdInspectorClosedListener adinspectorclosedlistener);

    /**
     * Transaction 5 reads the wrapper before the string, the reverse of setRequestConfig.
     */
    public abstract void showAdInspector(IObjectWrapper iobjectwrapper, String s);

    public abstract void setRewardedVideoListener(zzbqo zzbqo1)
        throws RemoteException;

    public abstract void setMuted(boolean flag);

    public abstract void setAppVolume(float f);

    public abstract void setPluginVersion(String s);

    public abstract void setNativeAdListener(zzbnd zzbnd)
        throws RemoteException;

    public abstract void setPlayStoreAppId(String s)
        throws RemoteException;

    public abstract void setAdRequestParams(AdRequestParams adrequestparams)
        throws RemoteException;

    public abstract boolean isAppMuted()
        throws RemoteException;
}
