/*
 * Lets a call take a converter factory and the class it was built for; ApiClient calls klass right
 * after construction.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.api.convert.Converter

interface Convertible {
    fun setConverter(conv: Converter.Factory)
    fun klass(klass: Class<*>)
}
