package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchExpandableAdapter as GasStationRefineSearchState

@HiltViewModel
class GasStationRefineSearchViewModel @Inject constructor() : ViewModel() {

   /**
    * Null until the fragment sets it in onViewCreated; kept in the view model so it lasts across
    * configuration changes.
    */
   private var searchState : GasStationRefineSearchState? = null

    fun getSearchState(): GasStationRefineSearchState? {
        return searchState
    }

    fun setSearchState(searchState: GasStationRefineSearchState?) {
        this.searchState = searchState
    }
}
