package driving

/** Told of an error the driving diagnosis plugin logs (DrivingDiagnosisManager.errorListener). */
interface RetryScheduler {
    fun onDiagnosisError(code: Int, errorMessage: String)
}
