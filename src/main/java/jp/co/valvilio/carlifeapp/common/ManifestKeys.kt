/*
 * Maps each constant to a string key, exposed through the mutable value property.
 */
package jp.co.valvilio.carlifeapp.common

enum class ManifestKeys(var value: String) {
    GCP_PROJECT_NUMBER("gcp_project_number"),
    GOOGLE_GEO_API_KEY("com.google.android.geo.API_KEY"),
    ADJUST_TOKEN("adjust_token")
}
