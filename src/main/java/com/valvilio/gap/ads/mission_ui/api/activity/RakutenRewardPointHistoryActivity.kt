package com.valvilio.gap.ads.mission_ui.api.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPoint
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiPointhistoryActivityBinding
import com.valvilio.gap.ads.mission_ui.ui.adapter.PointHistoryAdapter
import com.valvilio.gap.ads.mission_ui.viewmodel.PointHistoryViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Activity listing the user's points per month, with this month's points in its header. */
class RakutenRewardPointHistoryActivity : AppCompatActivity() {

  lateinit var binding: RakutenrewardUiPointhistoryActivityBinding

  private fun onCloseClicked(v: View?) {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RakutenrewardUiPointhistoryActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val viewModel = ViewModelProvider(this)[PointHistoryViewModel::class.java]
    binding.viewModel = viewModel
    binding.rakutenrewardToolbar.toolbarText = getString(R.string.menuPointHistory)

    val adapter = PointHistoryAdapter()
    binding.rakutenrewardPointhistoryHistoryList.layoutManager = LinearLayoutManager(this)
    binding.rakutenrewardPointhistoryHistoryList.adapter = adapter
    viewModel.historyList.observe(this) { history ->
      adapter.submitList(history)
      // The header shows this month's record ("yyyyMM", as the server names its months); a
      // month with nothing earned yet shows zero.
      val month = SimpleDateFormat("yyyyMM", Locale.US).format(Date())
      viewModel.rewardPoint.set(history.firstOrNull { it.pointdate == month } ?: RakutenRewardPoint(0, month))
    }

    binding.rakutenrewardToolbar.rakutenrewardPortalclose.setOnClickListener {
        view: View? ->
      onCloseClicked(view)
    }
    // Lets data-bound views in the layout observe LiveData against this activity's lifecycle.
    binding.lifecycleOwner = this
    viewModel.loadHistory()
  }
}
