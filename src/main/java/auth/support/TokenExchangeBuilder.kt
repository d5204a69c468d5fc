/*
 * A mutable builder: set audience, and optionally scopes and parameters, then build() passes them
 * to ExchangeTokenConfiguration.
 */
package auth.support

import kotlinx.serialization.json.JsonObject
import r10.one.auth.ExchangeTokenConfiguration

class TokenExchangeBuilder
{
  private var tokenType: String? = null

  lateinit var audience: String;
  var scopes: Set<String>? = null;
  var parameters: JsonObject? = null;

  // Throws UninitializedPropertyAccessException if audience was never assigned.
  fun build(): ExchangeTokenConfiguration
  {
      return ExchangeTokenConfiguration(audience, scopes, tokenType, parameters)
  }
}
