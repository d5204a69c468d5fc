/*
 * Shows the wash refine search panel for a WashSearchStatus handed in through the arguments set by
 * the companion invoke. WashRefineSearchViewModel is scoped to the fragment's own store: the owner
 * getter returns the fragment, the store-owner getter casts it, and one lazy holds that owner for
 * the store, extras and factory getters. onCreateView binds the layout to a separate
 * WashSearchViewModel, while onViewCreated copies the argument into the scoped view model. Each
 * resume logs the screen's view event.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import androidx.databinding.DataBindingUtil
import app.databinding.InfoPanelBinding
import app.wash.search.WashSearchViewModel
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * A simple [RakutenCarNavigationFragment] subclass.
 * Use the [WashRefineSearchFragment.Companion.invoke] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class WashRefineSearchFragment : Hilt_WashRefineSearchFragment() {

    /**
     * Hands back this fragment, so the fragment itself is the store owner.
     */
    private val ownerProducer = ::WashRefineSearchOwnerGetter.invoke(this)
    /**
     * Resolves the owner once and does no locking, so it is meant to be read from one thread.
     */
    private val viewModelProviderOwner = lazy(LazyThreadSafetyMode.NONE, ::WashRefineSearchStoreOwnerGetter.invoke(ownerProducer))
    /**
     * Created on first access, using the fragment's store and default factory.
     */
    val viewModel: WashRefineSearchViewModel by createViewModelLazy(
        viewModelClass = WashRefineSearchViewModel::class,
        storeProducer = ::WashRefineSearchStoreGetter.invoke(viewModelProviderOwner),
        extrasProducer = ::WashRefineSearchExtrasGetter.invoke(null, viewModelProviderOwner),
        factoryProducer = ::WashRefineSearchFactoryGetter.invoke(this, viewModelProviderOwner),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<InfoPanelBinding>(
            inflater, R.layout.activity_wash_refine_search, container, false
        )
        // Reads the same argument as onViewCreated through the untyped getter; a missing or
        // mismatched value gives null.
        binding.viewModel = WashSearchViewModel(requireActivity(),
            arguments?.getSerializable(IntentParameterTag.WASH_SHOP_SEARCH_OPTION.name) as? WashSearchStatus)
        binding.lifecycleOwner = viewLifecycleOwner
        // Applies bindings now so the returned root is already populated.
        binding.executePendingBindings()
        return binding.root
    }

    /**
     * Runs on every resume, so returning to this screen logs both events again.
     */
    override fun onResume() {
        super.onResume()
        rakutenCarNavigationFragmentViewModel.run {
            logViewEvent(ContentGroupViewEventValues.WASH, ViewEventValues.WASH_SHOP_REFINE_SEARCH)
            logFirebaseViewEvent(ContentGroupViewEventValues.WASH, ViewEventValues.WASH_SHOP_REFINE_SEARCH)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dispatchers.Main is needed because a LiveData value may only be set on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                val carCommon =
                    arguments?.let {
                        val tag = IntentParameterTag.WASH_SHOP_SEARCH_OPTION
                        // The typed getSerializable overload exists only from API 33 on
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getSerializable(tag.name, WashSearchStatus::class.java)
                        } else {
                            it.getSerializable(tag.name) as? WashSearchStatus
                        }
                    }

                // Null when there are no arguments; the view model's checked handlers then change
                // nothing.
                viewModel.searchStatus.value = carCommon
            }.onFailure {
                // Failures are logged instead of crashing the screen.
                ErrorLogger.log(it)
            }
        }
    }

    companion object {
        /**
         * Java callers use newInstance; Kotlin callers write WashRefineSearchFragment(status).
         */
        @JvmName("newInstance")
        operator fun invoke(carCommonFilter: WashSearchStatus): WashRefineSearchFragment {
            return WashRefineSearchFragment().apply {
                arguments = Bundle().apply {
                    // Kept in the arguments bundle, so the status is restored when the system
                    // recreates the fragment.
                    putSerializable(IntentParameterTag.WASH_SHOP_SEARCH_OPTION.name, carCommonFilter)
                }
            }
        }
    }
}
