package galdera.drivelog.list

import F0.t_2
import jp.co.valvilio.carlifeapp.data.LoginStatus

class LoginStatusViewModel : t_2() {

    /**
     * Starts as NOTHING until a status is assigned.
     */
    var loginStatus: LoginStatus = LoginStatus.NOTHING
}
