/*
 * AccessTokenApi puts type between pnp and token, e.g. pnp/member/token.
 */
package pnp.model

/**
 * Whether the PNP calls run for a signed-in member or an anonymous device; [type] is the path segment
 * of the APIC endpoints.
 */
enum class MemberType(val type: String) {
    MEMBER("member"),
    NON_MEMBER("nonmember")
}
