// Stands in for the IAB Open Measurement SDK session enums (not served).
package com.iab.omid.library.rakuten.adsession

/**
 * Lacks OMID's DEFINED_BY_JAVASCRIPT value.
 */
enum class CreativeType { HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }

enum class ImpressionType { BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER }

enum class Owner { NATIVE, JAVASCRIPT, NONE }
