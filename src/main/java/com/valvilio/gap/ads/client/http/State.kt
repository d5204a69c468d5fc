/*
 * Marker for a response status; Response treats only OK as success.
 */
package com.valvilio.gap.ads.client.http

interface State
