/*
 * Optional list of requirements; encoding and decoding go through RejectionSerializer.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable(RejectionSerializer::class)
class Rejection(val require: List<Require>?)
