package jp.co.valvilio.carlifeapp.data.myLannoZa

import com.squareup.moshi.Json

/**
 ▶Successful

{
	"status": "3"
}
 ▶Unsuccessful

{
	"status": "99999999"
}
 */
data class MyLannoZaMemberShip(
  @Json(name = "status") var status: String?,
)
