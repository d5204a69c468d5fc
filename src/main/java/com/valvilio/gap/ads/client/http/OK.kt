/*
 * A singleton State with no data, separate from the Error subclasses.
 */
package com.valvilio.gap.ads.client.http

object OK : State
