/*
 * Keeps the refine-search adapter in a nullable slot. setSearchState replaces it, getSearchState
 * returns it as is, and it stays null until the fragment first sets it.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class GasStationRefineSearchViewModel @Inject constructor() : ViewModel() {

   private var searchState : GasStationRefineSearchExpandableAdapter? = null

    fun getSearchState(): GasStationRefineSearchExpandableAdapter? {
        return searchState
    }

    fun setSearchState(searchState: GasStationRefineSearchExpandableAdapter?) {
        this.searchState = searchState
    }
}
