package app.shop

import Vd.a_2

/**
 * Used as the wash lookup's error handler; errors go to a_2.a.c.
 */
object WashErrorLogger : Function1<Throwable, Unit> {
  override fun invoke(error: Throwable) {
    a_2.a.c(error)
  }
}
