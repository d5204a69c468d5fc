/*
 * Lets Retrofit send and receive bodies as plain strings: each request becomes a text/plain body,
 * and each response is read out whole as a String.
 */
package jp.co.valvilio.carlifeapp.data.converter

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class ToStringConverterFactory : Converter.Factory() {

    companion object {
        private val MEDIA_TYPE = "text/plain".toMediaTypeOrNull()
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<String, RequestBody> {
        // This converter never returns null and ignores the type, so Retrofit uses it for every
        // request body and never reaches later factories.
        return Converter<String, RequestBody> {
            it.toString().toRequestBody(MEDIA_TYPE)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, String> {
        // string() reads the whole body into memory at once.
        return Converter { value -> value?.string() }
    }
}
