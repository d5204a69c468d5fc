// Stands in for Firebase Performance Monitoring's URL connection wrapper (not served): hands the
// connection back unmeasured.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): Any = connection
}
