/*
 * Shows a bottom sheet about the user's member status. The builder puts the status text and page
 * key into the fragment arguments, and onCreateView parses them and hands them to the view model
 * before binding the layout. Tapping the title opens the status's URL in a custom tab when one
 * exists, records the tap with both analytics repositories, and closes the sheet.
 */
package jp.co.valvilio.carlifeapp.ui.myLannoZa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MyLannoZaBottomSheetDialogBindingBase
import app.deeplink.openUrlInCustomTab
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import logging.ErrorLogger

@AndroidEntryPoint
class MyLannoZaBottomSheetDialog : Hilt_MyLannoZaBottomSheetDialog() {

    private val viewModel by viewModels<MyLannoZaBottomSheetDialogViewModel>()

    override fun getTheme(): Int {
        return R.style.BottomSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Arguments are read again on every view creation, so a recreated fragment restores its
        // state from them. These keys must match the ones the builder writes.
        val status = MemberWariStatus.of(arguments?.getString("MY_CAR_WARI_BOTTOM_SHEET_DIALOG_STATUS"))
        val page = MyLannoZaBottomSheetPage.of(arguments?.getString("MY_CAR_WARI_BOTTOM_SHEET_DIALOG_PAGE"))
        viewModel.setMemberStatus(status)
        viewModel.setPage(page)

        val dialogBinding = MyLannoZaBottomSheetDialogBindingBase.inflate(inflater, container, true).apply {
            lifecycleOwner = viewLifecycleOwner
            memberStatus = viewModel.getMemberStatus()
            title.setOnClickListener {
                viewModel.getMemberStatus().myLannoZaUrl()?.let {
                    context?.openUrlInCustomTab(it)
                }
                viewModel.logFirebaseEvent()
                viewModel.logRatEvent()
                dismissDialog()
            }
        }

        return dialogBinding.root
    }

    fun show(manager: FragmentManager) {
        // Skips showing when a fragment with this tag is already in the manager, so repeated calls
        // don't stack sheets.
        if (manager.findFragmentByTag(MyLannoZaBottomSheetDialog::class.java.simpleName) == null) {
            super.show(manager, MyLannoZaBottomSheetDialog::class.java.simpleName)
        }
    }

    /**
     * Any failure while dismissing is logged and swallowed. With no dialog the call does nothing.
     */
    private fun dismissDialog() = runCatching {
        dialog?.dismiss()
    }.onFailure {
        ErrorLogger.log(it)
    }

    class MyLannoZaBottomSheetDialogBuilder {
        private val args = Bundle()

        /**
         * A null status is stored as-is, and onCreateView passes that null on to
         * MemberWariStatus.of.
         */
        fun setStatus(status: String?): MyLannoZaBottomSheetDialogBuilder {
            args.putString(
                "MY_CAR_WARI_BOTTOM_SHEET_DIALOG_STATUS",
                status
            )
            return this
        }

        fun setPage(page: MyLannoZaBottomSheetPage): MyLannoZaBottomSheetDialogBuilder {
            args.putString(
                "MY_CAR_WARI_BOTTOM_SHEET_DIALOG_PAGE",
                page.page
            )
            return this
        }

        fun build(): MyLannoZaBottomSheetDialog {
            val fragment = MyLannoZaBottomSheetDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
