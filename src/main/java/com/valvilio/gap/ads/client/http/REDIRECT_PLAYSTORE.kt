/*
 * Another singleton State with no data, separate from OK and every Error.
 */
package com.valvilio.gap.ads.client.http

object REDIRECT_PLAYSTORE : State
