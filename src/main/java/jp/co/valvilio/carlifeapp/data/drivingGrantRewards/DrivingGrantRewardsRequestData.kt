package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import B8.b_2

data class DrivingGrantRewardsRequestData (
    @b_2(name = "routeIdList")
    var routeIdList: MutableList<String>?
)
