package quatevan.ads

/**
 * A service whose result may only become available some time after it is created.
 * Consumers register a [Reservation] to receive the result.
 *
 * @param R The type of the result expected.
 */
internal interface AdReservable<R> {

  /**
   * Register a [Reservation] to be notified with the result.
   */
  fun registerCallback(reservation: Reservation<R>)

  /**
   * Service-Response attendant.
   */
  interface Reservation<R> {
    /**
     * Receives the result of the service.
     *
     * @param result The result response.
     */
    fun onAdViewReady(result: Result<R>)
  }
}
