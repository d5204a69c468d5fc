/*
 * Requirement made of claim and factor sets, each null unless given.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable
class Require(val claims: Set<String>? = null, val factors: Set<String>? = null)
