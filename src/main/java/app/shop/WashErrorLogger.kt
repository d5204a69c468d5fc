package app.shop

import logging.ErrorLogger

/**
 * Used as the wash lookup's error handler; errors go to ErrorLogger.logError.
 */
object WashErrorLogger : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    ErrorLogger.logError(error)
  }
}
