/*
 * Fakes the Play services map and fused location client with java.lang.reflect proxies
 * implementing their delegate interfaces, so Robolectric tests can run map and location code.
 * getMapAsync on either shadowed view posts a callback that builds a GoogleMap over a proxy
 * delegate. That delegate records camera, markers, polylines and circles in a MapState appended to
 * a static list. Camera updates are proxies returning operators that moveCamera applies to the
 * stored camera. The fused client forwards to the system LocationManager and keeps a static table
 * from the app's callbacks to its listeners so updates can be removed later.
 */
package jp.co.valvilio.carlifeapp.drivingMap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Robolectric shadows for the Play services map and fused location client, which need Play
 * services on a device. A map handed to getMapAsync becomes ready on the main looper and keeps its
 * markers, polylines and camera (read them through {@link #lastMap()}); the fused client answers
 * from the LocationManager, which tests feed with ShadowLocationManager.
 * Use: {@code @Config(shadows = {PlayServicesShadows.ShadowSupportMapFragment.class,
 * PlayServicesShadows.ShadowMapView.class, PlayServicesShadows.ShadowLocationServices.class})}.
 */
public final class PlayServicesShadows {

    /** What one map holds. */
    public static final class MapState {
        /**
         * Each marker is a map with the keys position, title, snippet, visible and icon, plus tag
         * once set. newMarker fills it, and the marker's proxy keeps it current.
         */
        public final List<Map<String, Object>> markers = new ArrayList<>();
        /**
         * Each polyline map holds points (a copy of the options' list), color, width and visible,
         * plus tag once set.
         */
        public final List<Map<String, Object>> polylines = new ArrayList<>();
        public final List<com.google.android.gms.maps.model.CircleOptions> circles = new ArrayList<>();
        /**
         * Starts at target (0,0), zoom 2, no tilt or bearing; camera updates replace this object
         * rather than change it.
         */
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    }

    /**
     * Every map made since the last reset, in creation order. The list is static, so it outlives a
     * test unless reset is called.
     */
    private static final List<MapState> maps = new ArrayList<>();

    private PlayServicesShadows() {
    }

    /** The state of the map made last, or null when none was made. */
    public static MapState lastMap() {
        // The newest entry wins: once a later screen makes its own map, tests see that one.
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    public static void reset() {
        maps.clear();
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Every call on the proxy passes through this wrapper first. It answers the Object and
        // binder methods itself and leaves the rest to handler.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            switch (m.getName()) {
                // No binder exists behind these proxies, so asBinder yields null.
                case "asBinder":
                    return null;
                case "hashCode":
                    // Only Object's no-argument hashCode is answered here; an interface method
                    // with the same name falls through to handler.
                    if (m.getParameterCount() == 0 && m.getDeclaringClass() == Object.class) {
                        return System.identityHashCode(p);
                    }
                    break;
                case "equals":
                    if (m.getDeclaringClass() == Object.class) {
                        // Identity equality, consistent with the identity hash above.
                        return p == a[0];
                    }
                    break;
                case "toString":
                    return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(p));
                default:
                    break;
            }
            // A proxy returning null for a primitive return type throws on unboxing. defaultValue
            // therefore turns null into false or zero for boolean, int, float, double and long,
            // while reference types stay null.
            Object result = handler.invoke(p, m, a);
            return result != null ? result : defaultValue(m.getReturnType());
        });
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    /** Camera updates and bitmap descriptors are plain values here. */
    private static void initFactories() {
        // Hands CameraUpdateFactory.zza a proxy whose every method returns an operator from the
        // current CameraPosition to the next one. The operator is wrapped, so the update GoogleMap
        // passes back can be applied by moveCamera.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> {
            UnaryOperator<CameraPosition> op;
            switch (m.getName()) {
                case "newCameraPosition":
                    op = c -> (CameraPosition) a[0];
                    break;
                case "newLatLng":
                    // Moving to a point keeps zoom, tilt and bearing: from zoom 15 at (0,0),
                    // newLatLng(35.68, 139.76) gives zoom 15 at (35.68, 139.76).
                    op = c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
                    break;
                case "newLatLngZoom":
                    op = c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
                    break;
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize":
                    // Bounds only recentre the camera on their centre; zoom stays as it was,
                    // whatever padding or size was passed.
                    op = c -> new CameraPosition(((com.google.android.gms.maps.model.LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
                    break;
                case "zoomTo":
                    op = c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
                    break;
                case "zoomBy":
                case "zoomByWithFocus":
                    // a[0] is the step: from zoom 10, zoomBy(2.5f) gives 12.5. The focus point of
                    // zoomByWithFocus is ignored.
                    op = c -> new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing);
                    break;
                case "zoomIn":
                    op = c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
                    break;
                case "zoomOut":
                    op = c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
                    break;
                default:
                    // Any other factory method yields the identity operator, so the camera stays
                    // as it was.
                    op = c -> c;
            }
            return ObjectWrapper.wrap(op);
        }));
        // A descriptor carries its first argument, or "default" when the factory method takes
        // none. A marker's icon entry therefore holds whatever built it.
        BitmapDescriptorFactory.zza(proxy(zzk.class, (p, m, a) -> ObjectWrapper.wrap(a == null ? "default" : a[0])));
    }

    @SuppressWarnings("unchecked")
    private static void moveCamera(MapState state, Object update) {
        // Only updates made by the initFactories proxy carry a UnaryOperator; for any other
        // unwrapped value the camera is left unchanged.
        Object op = ObjectWrapper.unwrap((IObjectWrapper) update);
        if (op instanceof UnaryOperator) {
            state.camera = ((UnaryOperator<CameraPosition>) op).apply(state.camera);
        }
    }

    /** A new map whose delegate keeps its state in a fresh MapState. */
    public static GoogleMap newMap() {
        // Runs before the map is handed out, so camera updates and descriptors built in onMapReady
        // already come from these proxies.
        initFactories();
        MapState state = new MapState();
        maps.add(state);
        Map<String, Boolean> ui = new HashMap<>();
        // Per-map UI flags. A setter stores its argument under the method name without "set", and
        // a getter reads it under the name without its two-letter prefix, defaulting to true. For
        // example, setZoomControlsEnabled(false) stores ZoomControlsEnabled, so
        // isZoomControlsEnabled then returns false.
        IUiSettingsDelegate uiSettings = proxy(IUiSettingsDelegate.class, (p, m, a) -> {
            String name = m.getName();
            if (name.startsWith("set")) {
                ui.put(name.substring(3), (Boolean) a[0]);
                return null;
            }
            return ui.getOrDefault(name.substring(2), Boolean.TRUE);
        });
        // Every move and animate variant applies its update to MapState at once. Any callback or
        // duration passed with it is ignored, so animations finish instantly.
        IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getCameraPosition":
                    return state.camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    moveCamera(state, a[0]);
                    return null;
                case "getUiSettings":
                    return uiSettings;
                // Empties markers and polylines; recorded circles stay.
                case "clear":
                    state.markers.clear();
                    state.polylines.clear();
                    return null;
                case "addMarker":
                    return newMarker(state, (MarkerOptions) a[0]);
                case "addPolyline":
                    return newPolyline(state, (PolylineOptions) a[0]);
                case "addCircle":
                    state.circles.add((com.google.android.gms.maps.model.CircleOptions) a[0]);
                    // The returned circle proxy ignores every call, so only the options the circle
                    // was added with are recorded.
                    return proxy(com.google.android.gms.internal.maps.zzn.class, (c, cm, ca) -> null);
                case "getMaxZoomLevel":
                    return 21f;
                case "getMinZoomLevel":
                    return 2f;
                default:
                    return null;
            }
        });
        // GoogleMap wraps the delegate, so app code calling the public map API reaches the switch
        // above.
        return new GoogleMap(delegate);
    }

    /**
     * Records the options into a map appended to state.markers. It returns a proxy bound to that
     * same map, so reads and writes through the marker show in lastMap().
     */
    private static zzaj newMarker(MapState state, MarkerOptions options) {
        Map<String, Object> marker = new HashMap<>();
        marker.put("position", options.getPosition());
        marker.put("title", options.getTitle());
        marker.put("snippet", options.getSnippet());
        marker.put("visible", options.isVisible());
        marker.put("icon", options.getIcon());
        state.markers.add(marker);
        // Each method name below reads or writes one key of the marker's map. zzk answers "m" plus
        // the marker's current index in state.markers ("m0" for the first), so removing an earlier
        // marker changes it. zzE compares its argument with this proxy by identity.
        return proxy(zzaj.class, (p, m, a) -> {
            switch (m.getName()) {
                case "zzj": return marker.get("position");
                case "zzw": marker.put("position", a[0]); return null;
                case "zzm": return marker.get("title");
                case "zzA": marker.put("title", a[0]); return null;
                case "zzl": return marker.get("snippet");
                case "zzy": marker.put("snippet", a[0]); return null;
                case "zzI": return marker.get("visible");
                case "zzB": marker.put("visible", a[0]); return null;
                case "zzt": marker.put("icon", a[0]); return null;
                case "zzi": return marker.get("tag");
                case "zzz": marker.put("tag", a[0]); return null;
                case "zzk": return "m" + state.markers.indexOf(marker);
                case "zzo": state.markers.remove(marker); return null;
                case "zzg": return System.identityHashCode(marker);
                case "zzE": return a[0] == p;
                default: return null;
            }
        });
    }

    private static zzar newPolyline(MapState state, PolylineOptions options) {
        Map<String, Object> line = new HashMap<>();
        // Copying the points keeps later changes to the options' list from altering what was
        // recorded.
        line.put("points", new ArrayList<>(options.getPoints()));
        line.put("color", options.getColor());
        line.put("width", options.getWidth());
        line.put("visible", options.isVisible());
        state.polylines.add(line);
        return proxy(zzar.class, (p, m, a) -> {
            switch (m.getName()) {
                case "zzn": return line.get("points");
                case "zzw": line.put("points", new ArrayList<>((List<?>) a[0])); return null;
                case "zzf": return line.get("color");
                case "zzr": line.put("color", a[0]); return null;
                case "zzd": return line.get("width");
                case "zzB": line.put("width", a[0]); return null;
                case "zzG": return line.get("visible");
                case "zzA": line.put("visible", a[0]); return null;
                case "zzi": return line.get("tag");
                case "zzz": line.put("tag", a[0]); return null;
                case "zzm": case "zzo": return Collections.emptyList();
                // "pl" plus the polyline's current index, such as "pl1" for the second; like the
                // marker's, it shifts after an earlier removal.
                case "zzl": return "pl" + state.polylines.indexOf(line);
                case "zzp": state.polylines.remove(line); return null;
                case "zzh": return System.identityHashCode(line);
                case "zzD": return a[0] == p;
                default: return null;
            }
        });
    }

    /**
     * Posted rather than called, so onMapReady runs on a later main-looper pass after getMapAsync
     * returns. lastMap stays null until the test idles the main looper.
     */
    private static void ready(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(newMap()));
    }

    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            ready(callback);
        }
    }

    @Implements(MapView.class)
    public static class ShadowMapView extends org.robolectric.shadows.ShadowViewGroup {
        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            ready(callback);
        }
    }

    /** The fused client, answered from the LocationManager's providers. */
    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            // Both overloads build the client on the application context, so clients from an
            // activity and from the app read the same LocationManager.
            return fusedClient(context.getApplicationContext());
        }

        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return fusedClient(activity.getApplicationContext());
        }
    }

    /**
     * Maps each LocationCallback or Play services listener passed to requestLocationUpdates to the
     * LocationManager listener made for it. removeLocationUpdates can then unregister it by the
     * same object. The table is static and shared by every client.
     */
    private static final Map<Object, LocationListener> listeners = new HashMap<>();

    @SuppressWarnings("MissingPermission")
    private static FusedLocationProviderClient fusedClient(Context context) {
        // Clients read whatever the test set on this manager through ShadowLocationManager.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return proxy(FusedLocationProviderClient.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getLastLocation":
                case "getCurrentLocation": {
                    Location best = null;
                    // Only enabled providers are asked, and the newest fix by time wins: a GPS fix
                    // at time 2000 beats a network fix at time 1000. With no fix at all the task
                    // completes with null.
                    for (String provider : manager.getProviders(true)) {
                        Location l = manager.getLastKnownLocation(provider);
                        if (l != null && (best == null || l.getTime() > best.getTime())) {
                            best = l;
                        }
                    }
                    return Tasks.forResult(best);
                }
                case "requestLocationUpdates": {
                    // The receiver is the second argument when that is a callback, a listener or a
                    // PendingIntent; otherwise it is the third.
                    Object target = a[1] instanceof LocationCallback || a[1] instanceof com.google.android.gms.location.LocationListener || a[1] instanceof PendingIntent ? a[1] : a[2];
                    if (target instanceof PendingIntent) {
                        for (String provider : manager.getProviders(true)) {
                            // The passive provider is skipped. Every other enabled provider
                            // reports each change, with no minimum time or distance.
                            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                                manager.requestLocationUpdates(provider, 0L, 0f, (PendingIntent) target);
                            }
                        }
                        // A PendingIntent gets no entry in listeners, since removeLocationUpdates
                        // hands it back to the manager directly.
                        return Tasks.forResult(null);
                    }
                    // A Looper as third argument decides where updates arrive; otherwise they
                    // arrive on the main looper.
                    Looper looper = a.length > 2 && a[2] instanceof Looper ? (Looper) a[2] : Looper.getMainLooper();
                    // Fixes are passed on one at a time: a LocationCallback gets a LocationResult
                    // holding just that location.
                    LocationListener listener = location -> {
                        if (target instanceof LocationCallback) {
                            ((LocationCallback) target).onLocationResult(LocationResult.create(Collections.singletonList(location)));
                        } else if (target instanceof com.google.android.gms.location.LocationListener) {
                            ((com.google.android.gms.location.LocationListener) target).onLocationChanged(location);
                        }
                    };
                    listeners.put(target, listener);
                    for (String provider : manager.getProviders(true)) {
                        if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                            manager.requestLocationUpdates(provider, 0L, 0f, listener, looper);
                        }
                    }
                    return Tasks.forResult(null);
                }
                case "removeLocationUpdates": {
                    if (a[0] instanceof PendingIntent) {
                        manager.removeUpdates((PendingIntent) a[0]);
                        return Tasks.forResult(null);
                    }
                    // An object never registered, or already removed, finds no listener, and the
                    // call still succeeds.
                    LocationListener listener = listeners.remove(a[0]);
                    if (listener != null) {
                        manager.removeUpdates(listener);
                    }
                    return Tasks.forResult(null);
                }
                default:
                    // Every other client method completes at once with a null result.
                    return Tasks.forResult(null);
            }
        });
    }
}
