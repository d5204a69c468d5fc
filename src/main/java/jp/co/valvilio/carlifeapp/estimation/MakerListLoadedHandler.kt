package jp.co.valvilio.carlifeapp.estimation

import ui.adapter.HintArrayAdapter
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.Model
import jp.co.valvilio.carlifeapp.data.firestore.CarMakerMaster

/**
 * Handler for maker list loading completion.
 * 
 * This handler is called with the loaded maker master list. It:
 * - Sorts and processes the maker list
 * - Builds the maker spinner options from the Remote Config makers
 * - Creates and attaches the maker spinner adapter
 * - Sets up selection listeners for all spinners
 * - Restores saved maker selection
 */
internal class MakerListLoadedHandler(
    private val activity: CarValueEstimationFormActivity,
) : Function1<List<CarMakerMaster>, Unit> {

    /**
     * Handles maker list loading completion.
     *
     * @param result List of loaded CarMakerMaster objects
     */
    override fun invoke(result: List<CarMakerMaster>) {
        // Sort makers with popular ones first, then alphabetically

        val sortedList = activity.viewModel.carMakerMasterRepository.sortMakersByPopularityThenAlphabetical(result)
        activity.viewModel.makerList = sortedList

        // Option labels come from the Remote Config makers' shaken values, not from the loaded
        // result; null entries are dropped.
        activity.viewModel.mileageList = activity.viewModel.carMakerMasterRepository.getMakersFromRemoteConfig()
        activity.viewModel.optionList = ArrayList(
            activity.viewModel.mileageList.mapNotNull { it.shaken }
        )
        // The hint sits at index 0 so spinner positions match optionList indices.
        activity.viewModel.optionList.add(0, activity.getString(R.string.select_spinner_title))
        // Key 0 maps to the hint row, giving the model spinner a placeholder list when the maker
        // is at position 0.
        activity.viewModel.priceMap[0] = arrayListOf<Model>(
            Model(
                "",
                activity.getString(R.string.select_spinner_model_title),
                "",
            )
        )

        // Create and set up maker spinner adapter
        val optionAdapter: HintArrayAdapter =
            HintArrayAdapter(activity, R.layout.spinner_item)
        optionAdapter.addAll(activity.viewModel.optionList)
        activity.makerSpinner.adapter = optionAdapter
        optionAdapter.notifyDataSetChanged()

        // Set up maker spinner selection listener
        activity.makerSpinner.onItemSelectedListener = MakerSelectedListener(activity, result)
        // Set up model spinner selection listener

        activity.modelSpinner.onItemSelectedListener = ModelSelectedListener(activity)
        // Listeners are attached only after the maker adapter is set, and before any restore, so
        // the cascade from maker to model to grade to type is wired up when the restore selects a
        // maker.
        activity.gradeSpinner.onItemSelectedListener = GradeSpinnerSelectionListener(activity)
        activity.typeSpinner.onItemSelectedListener = activity.viewModel.itemSelectedListener

        // Restore saved maker selection if available
        val savedMaker = GalderaSharedPreferences.CAR_ESTIMATION_MAKER_LABEL.getAsString(activity, "") ?: ""
        // Blank or missing saved values are skipped, and a null read falls back to "".
        if (savedMaker.isNotBlank()) {
            activity.restoreMakerSelection()
        }
    }
}
