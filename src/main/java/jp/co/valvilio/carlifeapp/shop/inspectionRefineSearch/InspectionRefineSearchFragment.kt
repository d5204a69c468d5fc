/*
 * Shows the inspection-shop refine-search screen for a search status passed in through the
 * fragment arguments. The status is read twice from those arguments. The layout binding gets its
 * own RefineSearchViewModel built from it, and this fragment's InspectionRefineSearchViewModel
 * receives it in onViewCreated. Each resume logs one screen view through both logging methods of
 * the navigation view model.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionRefineSearch

import androidx.databinding.DataBindingUtil
import app.databinding.InspectionRefineSearchBindingBase
import app.form.RefineSearchViewModel
import jp.co.valvilio.carlifeapp.R
import logging.ErrorLogger
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus

class InspectionRefineSearchFragment: RakutenCarNavigationFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it keeps the search status and the section state
     * for as long as the fragment does.
     */
    val viewModel: InspectionRefineSearchViewModel by viewModels()

    companion object {
        // Stores the status under the enum's name, the same key both reads use, and a null status
        // is stored as null.
        fun newInstance(searchStatus: InspectionSearchStatus?): InspectionRefineSearchFragment {
            return InspectionRefineSearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(IntentParameterTag.INSPECTION_SHOP_SEARCH_OPTION.name, searchStatus)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<InspectionRefineSearchBindingBase>(
        inflater, R.layout.activity_inspection_refine_search, container, false
    ).apply {
        // The binding gets a separate view model built from the activity and the argument. The as?
        // cast gives null when the key is missing or holds another type.
        setViewModel(RefineSearchViewModel(requireActivity(),
            arguments?.getSerializable(IntentParameterTag.INSPECTION_SHOP_SEARCH_OPTION.name) as? InspectionSearchStatus))
        // Ties LiveData-driven bindings to the view's lifecycle, so updates stop when the view is
        // destroyed even if the fragment lives on.
        lifecycleOwner = viewLifecycleOwner
        // Applies the bindings at once, so the view is filled before it is returned.
        executePendingBindings()
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception from reading the bundle or setting the status is logged instead of thrown,
        // and the view model then keeps its previous status, which is null at first.
        runCatching {
            viewModel.setSearchStatus(
                arguments?.let { bundle ->
                    val tag = IntentParameterTag.INSPECTION_SHOP_SEARCH_OPTION
                    // The typed getSerializable overload is only available from API 33 on
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable(tag.name, InspectionSearchStatus::class.java)
                    } else {
                        bundle.getSerializable(tag.name) as? InspectionSearchStatus
                    }
                }
            )
        }.onFailure { ErrorLogger.logError(it) }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from another screen, so one visit can log
        // several views.
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.CAR_INSPECTION,
            ViewEventValues.CAR_INSPECTION_SEARCHING_CONDITION
        )

        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.CAR_INSPECTION,
            ViewEventValues.CAR_INSPECTION_SEARCHING_CONDITION
        )
    }
}
