// Stand-in for the Dart side of the driving-diagnosis module (channel "com.aisin.driving_diagnosis"),
// whose Dart bundle the app embeds through Flutter and which is absent here. It records a drive
// from the device's location updates: start/suspend/resume/stop, the travelled distance (metres,
// summed between consecutive points) and time (seconds between consecutive points), each point
// handed to the platform side through the channel's "location" call. A recording belongs to the
// process, as the module's background location service does, so every engine sees the same one.
package com.aisin.driving_diagnosis;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.PathUtils;

public class DrivingDiagnosisModule implements MethodChannel.MethodCallHandler {

    public static final String CHANNEL = "com.aisin.driving_diagnosis";

    static final int RET_OK = 0;
    static final int RET_NG_PARAMETERS = -2;
    static final int RET_NG_STATE_INITIAL = -3;
    static final int RET_NG_STATE_OTHER = -4;
    static final int RET_NG_PERMISSIONS = -5;

    private enum State { IDLE, RECORDING, SUSPENDED }

    /** The one recording of the process. */
    private static final class Recording {
        State state = State.IDLE;
        String routeId;
        final List<Location> points = new ArrayList<>();
        Location lastInSegment;
        double distanceMeters;
        long timeMillis;
        boolean hasRoute;
        LocationListener listener;
        DrivingDiagnosisModule owner;
    }

    private static final Recording recording = new Recording();

    private final Context context;
    private final DartExecutor executor;
    private List<?> notificationSettings;

    public DrivingDiagnosisModule(Context context, DartExecutor executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "start":
                result.success(start(call.arguments));
                break;
            case "suspend":
                result.success(suspend());
                break;
            case "resume":
                result.success(resume(call.arguments));
                break;
            case "stop":
                result.success(stop());
                break;
            case "getTravelDistance":
                result.success(recording.hasRoute ? (int) Math.round(recording.distanceMeters) : RET_NG_STATE_INITIAL);
                break;
            case "getTravelTime":
                result.success(recording.hasRoute ? (int) (recording.timeMillis / 1000L) : RET_NG_STATE_INITIAL);
                break;
            case "setBackgroundLocationNotification":
                if (call.arguments instanceof List && ((List<?>) call.arguments).size() == 7) {
                    notificationSettings = (List<?>) call.arguments;
                    result.success(RET_OK);
                } else {
                    result.success(RET_NG_PARAMETERS);
                }
                break;
            case "logWrite":
                writeLog(call.arguments);
                result.success(RET_OK);
                break;
            default:
                result.notImplemented();
        }
    }

    private int start(Object arguments) {
        if (!(arguments instanceof String) || ((String) arguments).isEmpty()) {
            return RET_NG_PARAMETERS;
        }
        if (!hasLocationPermission()) {
            return RET_NG_PERMISSIONS;
        }
        if (recording.state != State.IDLE) {
            return RET_NG_STATE_OTHER;
        }
        recording.routeId = (String) arguments;
        recording.points.clear();
        recording.lastInSegment = null;
        recording.distanceMeters = 0;
        recording.timeMillis = 0;
        recording.hasRoute = true;
        recording.state = State.RECORDING;
        listen();
        return RET_OK;
    }

    private int suspend() {
        if (recording.state != State.RECORDING) {
            return RET_NG_STATE_OTHER;
        }
        unlisten();
        recording.state = State.SUSPENDED;
        return RET_OK;
    }

    private int resume(Object arguments) {
        if (!(arguments instanceof String) || !arguments.equals(recording.routeId)) {
            return RET_NG_PARAMETERS;
        }
        if (!hasLocationPermission()) {
            return RET_NG_PERMISSIONS;
        }
        if (recording.state != State.SUSPENDED) {
            return RET_NG_STATE_OTHER;
        }
        // A new segment: the gap while suspended counts neither as distance nor as time.
        recording.lastInSegment = null;
        recording.state = State.RECORDING;
        listen();
        return RET_OK;
    }

    private int stop() {
        if (recording.state == State.IDLE) {
            return RET_NG_STATE_OTHER;
        }
        unlisten();
        recording.state = State.IDLE;
        return RET_OK;
    }

    private boolean hasLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    private void listen() {
        unlisten();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        LocationListener listener = this::onLocation;
        recording.listener = listener;
        recording.owner = this;
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    private void unlisten() {
        if (recording.listener != null) {
            LocationManager manager = (LocationManager) recording.owner.context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(recording.listener);
            }
            recording.listener = null;
            recording.owner = null;
        }
    }

    private void onLocation(Location location) {
        if (recording.state != State.RECORDING) {
            return;
        }
        Location last = recording.lastInSegment;
        if (last != null) {
            recording.distanceMeters += last.distanceTo(location);
            recording.timeMillis += Math.max(0L, location.getTime() - last.getTime());
        }
        recording.lastInSegment = location;
        recording.points.add(location);

        Map<String, Object> point = new HashMap<>();
        point.put("time", location.getTime());
        point.put("latitude", location.getLatitude());
        point.put("longitude", location.getLongitude());
        if (location.hasAltitude()) {
            point.put("altitude", location.getAltitude());
        }
        if (location.hasBearing()) {
            point.put("bearing", (double) location.getBearing());
        }
        if (location.hasAccuracy()) {
            point.put("accuracy", (double) location.getAccuracy());
        }
        if (location.hasSpeed()) {
            point.put("speed", (double) location.getSpeed());
        }
        executor.invokePlatform(CHANNEL, "location", point, null);
    }

    /** Appends a logWrite entry (sequence id, detail, log id) to the module's log file. */
    private void writeLog(Object arguments) {
        File file = new File(PathUtils.getDataDirectory(context), "driving_diagnosis.log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(recording.routeId + "\t" + arguments + "\n");
        } catch (IOException ignored) {
            // The log is best effort, as on the module's side.
        }
    }
}
