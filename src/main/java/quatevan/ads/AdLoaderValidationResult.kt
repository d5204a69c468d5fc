/*
 * Pairs one Bid with a validity flag and an optional exception from its check.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid

data class AdLoaderValidationResult(val isValid: Boolean, val bid: Bid, val error: Exception?)
