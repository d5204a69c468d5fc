/*
 * Shows the gas-station refine-search screen as an expandable list. newInstance stores a
 * GasStationSearchStatus in the arguments, and onCreateView inflates the data-bound layout and
 * keeps the binding. onViewCreated reads the status back, builds an expandable adapter from it,
 * stores that adapter in a fragment-scoped view model and attaches it to the list. The view model
 * comes from small supplier objects that share one lazily resolved owner, here the fragment
 * itself. Each resume logs a screen view.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import logging.ErrorLogger

import androidx.databinding.DataBindingUtil
import app.databinding.ActivityGasStationRefineSearchBinding

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus


import androidx.fragment.app.createViewModelLazy

@AndroidEntryPoint
class GasStationRefineSearchFragment : Hilt_GasStationRefineSearchFragment() {

    companion object {
        /**
         * The status is put under the enum constant's name, the same key onViewCreated reads, so
         * it must be Serializable to survive in the Bundle.
         */
        fun newInstance(
            gasStationSearchStatus: GasStationSearchStatus
        ): GasStationRefineSearchFragment {
            val gasStationRefineSearchFragment = GasStationRefineSearchFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name,
                gasStationSearchStatus
            )
            gasStationRefineSearchFragment.arguments = bundle
            return gasStationRefineSearchFragment
        }
    }

    /**
     * Assigned only in onCreateView, so it is null before then; the binding!! in onViewCreated
     * relies on the view being created first.
     */
    private var binding: ActivityGasStationRefineSearchBinding? = null

    // View model scoped to this fragment, owner resolved lazily
    val viewModel: GasStationRefineSearchViewModel by run {
        // NONE skips synchronization; the owner is resolved on first access, and all three
        // suppliers share this one Lazy, so they see the same owner.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerSupplier(FragmentSupplier(this)))
        createViewModelLazy(
            GasStationRefineSearchViewModel::class,
            ViewModelStoreSupplier(owner),
            CreationExtrasSupplier(null, owner),
            ViewModelFactorySupplier(this, owner)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the view itself;
        // viewLifecycleOwner makes bound observers stop when the view is destroyed.
        return DataBindingUtil.inflate<ActivityGasStationRefineSearchBinding>(
            inflater, R.layout.activity_gas_station_refine_search, container, false
        ).also {
            binding = it
            it.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so returning to the screen logs the view
        // again, once through each logging call.
        rakutenCarNavigationFragmentViewModel.logViewEvent(
            ContentGroupViewEventValues.GAS_STATION,
            ViewEventValues.GAS_STATION_REFINE_SEARCH
        )
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
            ContentGroupViewEventValues.GAS_STATION,
            ViewEventValues.GAS_STATION_REFINE_SEARCH
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception here, such as a missing resource or a null binding, is caught and logged
        // at the end, leaving the list without an adapter.
        runCatching {
            //Get the arrays and assign it to list
            val gasStationTypes =
                requireContext().resources.getStringArray(R.array.gas_station_filter_type_names)
            val refineSearchGasStationTypes: List<String> = listOf(*gasStationTypes)

            val gasStationFacilities =
                requireContext().resources.getStringArray(R.array.gas_station_filter_facility_subtitle)
            val refineSearchGroupItem: List<List<String>> = listOf(listOf(*gasStationFacilities))

            // API 33 and above use the typed lookup; older versions cast safely. A missing Bundle
            // or a wrong type falls back to a default GasStationSearchStatus.
            val gasStationSearchStatus  = arguments?.let{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name,
                        GasStationSearchStatus::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") (it.getSerializable(
                        IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name
                    ) as? GasStationSearchStatus)
                }
            } ?: GasStationSearchStatus()

            // A new adapter is built on each onViewCreated and replaces the stored one, which is
            // then read back to attach to the list.
            viewModel.setSearchState(
                GasStationRefineSearchExpandableAdapter(
                    requireActivity(),
                    binding!!.list,
                    gasStationSearchStatus
                )
            )
            binding?.list?.setAdapter(viewModel.getSearchState())
            // Opens the first group so its items show without a tap.
            binding?.list?.expandGroup(0)
        }.onFailure {
            ErrorLogger.log(it)
        }
    }
}
