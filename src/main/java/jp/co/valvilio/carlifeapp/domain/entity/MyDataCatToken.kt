package jp.co.valvilio.carlifeapp.domain.entity

import json.JsonName

/**
 * Entity object holding a token
 */
data class MyDataCatToken(

    @JsonName(name = "token") var token: String?
)
