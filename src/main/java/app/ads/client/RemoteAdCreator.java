/*
 * Binder interface whose methods build ad objects from a wrapped context. Callers in this package,
 * such as the banner, app-open, H5, offline-utils and signal-generator tasks, pass the context as
 * an IObjectWrapper. They usually add an adapter creator and an int, and for that int these tasks
 * all supply 241199000.
 */
package app.ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbhi;
import com.google.android.gms.internal.ads.zzbho;
import com.google.android.gms.internal.ads.zzblx;
import com.google.android.gms.internal.ads.zzbma;
import com.google.android.gms.internal.ads.zzbqo;
import com.google.android.gms.internal.ads.zzbui;
import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.internal.ads.zzbyj;
import com.google.android.gms.internal.ads.zzcap;

public interface RemoteAdCreator extends IInterface {
    IAdManager createSearchAdManager(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, String str, int i) throws RemoteException;

    zzcap createSignalGenerator(IObjectWrapper iObjectWrapper, zzbqo adapterCreator, int i) throws RemoteException;

    zzbyj createNativeOverlay(IObjectWrapper iObjectWrapper, String str, zzbqo adapterCreator, int i) throws RemoteException;

    zzbhi createViewDelegate(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2) throws RemoteException;

    IAdLoaderBuilder createAdLoader(IObjectWrapper iObjectWrapper, String str, zzbqo adapterCreator, int i) throws RemoteException;

    /**
     * Unlike most methods here, this one and createViewHolderDelegate declare no RemoteException,
     * so implementations cannot throw it as a checked exception.
     */
    zzbxt createMobileAdsService(IObjectWrapper iObjectWrapper, zzbqo adapterCreator, int i);

    zzbui createOfflineUtils(IObjectWrapper iObjectWrapper, zzbqo adapterCreator, int i) throws RemoteException;

    zzbho createViewHolderDelegate(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, IObjectWrapper iObjectWrapper3);

    /**
     * The app-open, banner and interstitial variants share one signature and all return
     * IAdManager; the search variant takes no adapter creator.
     */
    IAdManager createAppOpenAdManager(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, String str, zzbqo adapterCreator, int i) throws RemoteException;

    /**
     * H5AdsManagerTask passes a zzblu wrapper as the listener, building a new one for each call.
     */
    zzbma createH5AdsManager(IObjectWrapper iObjectWrapper, zzbqo adapterCreator, int i, zzblx listener) throws RemoteException;

    IAdManager createBannerAdManager(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, String str, zzbqo adapterCreator, int i) throws RemoteException;

    IMobileAdsUtility createMobileAdsUtility(IObjectWrapper iObjectWrapper, zzbqo adapterCreator, int i) throws RemoteException;

    IAdManager createInterstitialAdManager(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, String str, zzbqo adapterCreator, int i) throws RemoteException;

    /**
     * Takes only the wrapped context and an int, with no adapter creator.
     */
    MobileAdsSettingManager createAdManagerLite(IObjectWrapper iObjectWrapper, int i) throws RemoteException;

    zzbup createWebViewHelper(IObjectWrapper iObjectWrapper) throws RemoteException;
}
