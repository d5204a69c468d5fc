/*
 * Binder client proxy for the ICorrelationIdProvider descriptor; it declares no methods of its
 * own, so everything comes from zzazo.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzazo;

public final class CorrelationIdProxy extends zzazo implements IInterface {
    CorrelationIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
