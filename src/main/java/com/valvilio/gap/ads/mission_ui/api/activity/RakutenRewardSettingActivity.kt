/*
 * Shows a settings screen whose list rows switch SDK flags held in RakutenRewardConfig. onCreate
 * inflates the binding and builds a one-item list seeded from the current UI-enabled flag. It
 * gives the adapter a callback that routes each switch change to handleSwitch. handleSwitch writes
 * the matching config flag, and for the notification row it also reports the change as an event.
 * The toolbar close button finishes the activity.
 */
package com.valvilio.gap.ads.mission_ui.api.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiSettingActivityBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.RakutenRewardSettingItemAdapter
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.SettingItem
import com.valvilio.gap.ads.mission_ui.ui.adapter.item.SettingItem.SettingType
import kotlinx.coroutines.launch

/** Activity to switch `UI enabled` and `opt-out` of SDK. */
class RakutenRewardSettingActivity : AppCompatActivity() {

  lateinit var binding: RakutenrewardUiSettingActivityBinding

  private fun onCloseClicked(v: View?) {
    finish()
  }

  private fun handleSwitch(type: SettingType, checked: Boolean) {
    when (type) {
      SettingType.POINT_NOTIFICATION -> {
        val status = if (checked) "enable" else "disable"
        val item = EventItem.createItem("toggleNotification")
        item.addExtra("status", status)
        // The event is sent in lifecycleScope, so it is cancelled if the activity is destroyed
        // first; the config flag below is set without waiting for the send.
        lifecycleScope.launch { SdkModuleApi.sendEventInCoroutine(item) }
        RakutenRewardConfig.isUiEnabled = checked
      }
      SettingType.MISSION_ACHIEVEMENT -> {
        // The switch stands for taking part, so it is stored inverted: checked gives optedOut =
        // false.
        RakutenRewardConfig.optedOut = !checked
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RakutenrewardUiSettingActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.rakutenrewardToolbar.toolbarText = getString(R.string.menuNotice)

    val dataList = ArrayList<SettingItem>()
    val pointNotification = SettingItem(RakutenRewardConfig.isUiEnabled)
    dataList.add(pointNotification)
    binding.rakutenrewardSettingList.adapter = RakutenRewardSettingItemAdapter(this, R.layout.settingListItem,
        dataList) { type: SettingType, checked: Boolean ->
      handleSwitch(type, checked)
    }

    binding.rakutenrewardToolbar.rakutenrewardPortalclose.setOnClickListener {
        view: View? ->
      onCloseClicked(view)
    }
    binding.lifecycleOwner = this
  }
}
