// Stand-in for Flutter's io.flutter.util.PathUtils (Flutter is not served): the app's data
// directory as Flutter's path provider reports it.
package io.flutter.util;

import android.content.Context;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** The "app_flutter" directory under the app's data directory, created when missing. */
    public static String getDataDirectory(Context context) {
        File dir = context.getDir("flutter", Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
