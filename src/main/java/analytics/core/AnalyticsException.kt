package analytics.core

/** An error of the analytics SDK, handed to the host's error callback. */
class AnalyticsException(message: String, cause: Throwable?) : RuntimeException(message, cause)
