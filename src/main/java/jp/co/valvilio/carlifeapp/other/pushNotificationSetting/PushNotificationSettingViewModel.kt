/*
 * A ViewModel whose only content is the Moshi instance it is constructed with.
 */
package jp.co.valvilio.carlifeapp.other.pushNotificationSetting

import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi

class PushNotificationSettingViewModel(val moshi: Moshi) : ViewModel()
