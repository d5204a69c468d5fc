package app.shop

import logging.ErrorLogger

/**
 * Used as the inspection lookup's error handler; errors go to ErrorLogger.logError.
 */
object InspectionErrorLogger : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    ErrorLogger.logError(error)
  }
}
