/*
 * Holds a login status that starts as NOTHING and survives configuration changes.
 */
package galdera.drivelog.list

import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.data.LoginStatus

class LoginStatusViewModel : ViewModel() {

    var loginStatus: LoginStatus = LoginStatus.NOTHING
}
