/*
 * Holds the JSON media type string as a compile-time constant.
 */
package jp.co.valvilio.carlifeapp.domain

object NetworkConst {
  const val APPLICATION_JSON = "application/json"
}
