/*
 * Shows the restaurant search refinement screen and keeps its widgets in step with a
 * RestaurantSearchStatus read from the launching intent and wrapped in a RestaurantSearchFilter.
 * onCreate binds the layout, copies the current status into the spinners, radio buttons and
 * switches, and then wires listeners that write user changes back into the status's observable
 * fields. A genre picker activity returns its choice through genreLauncher. Two property-change
 * callbacks enable the two reset labels only while their part of the status differs from its
 * defaults, and the Syberia reset also re-syncs the brand switches by hand.
 */
package jp.co.valvilio.carlifeapp.shop.restaurantRefineSearch

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.databinding.InspectionOptionsBinding
import app.driving.DrivingActivity
import app.syberia.filter.RestaurantSearchFilter
import app.syberia.filter.ViewBindingAdapters.setTextEnabledState
import java.io.Serializable
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.firestore.RestaurantGenre
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus.SmokingPreference
import jp.co.valvilio.carlifeapp.domain.SyberiaBrand

class RestaurantRefineSearchActivity : DrivingActivity() {
    /**
     * Assigned first thing in onCreate; every view access below goes through it.
     */
    lateinit var binder: InspectionOptionsBinding
    /**
     * Set once in onCreate and read null-safely everywhere, so a missing filter turns each sync
     * step into a no-op rather than a crash.
     */
    var viewModel: RestaurantSearchFilter? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = DataBindingUtil.setContentView(this, R.layout.activity_restaurant_refine_search)

        // API 33 and later use the typed overload; older versions cast with as?, so a missing or
        // mismatched extra gives null instead of throwing.
        val restaurantSearchStatus: RestaurantSearchStatus? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(IntentParameterTag.RESTAURANT_SEARCH_OPTION.name, RestaurantSearchStatus::class.java)
        } else {
            intent.getSerializableExtra(IntentParameterTag.RESTAURANT_SEARCH_OPTION.name) as? RestaurantSearchStatus
        }
        // May be null when the caller sent no brand list.
        val validBrands = intent.getStringArrayListExtra("RESTAURANT_SEARCH_VALID_BRANDS")
        // The Syberia clear button is passed in so the filter can drive its state.
        viewModel = RestaurantSearchFilter(this, restaurantSearchStatus, validBrands, binder.subtitleText)
        // executePendingBindings runs the layout's bindings now, so the view states set by hand
        // below come after the layout's binding pass, not before it.
        binder.setViewModel(viewModel)
        binder.executePendingBindings()

        binder.labelExtra.setOnClickListener {
            val intent = Intent(this@RestaurantRefineSearchActivity, RestaurantRefineSearchGenreActivity::class.java).apply {
                // as? Serializable puts a null extra when no genre is selected or the genre is not
                // Serializable.
                putExtra("RESTAURANT_SEARCH_OPTION_GENRE", viewModel?.searchStatus?.selectedGurunaviGenre?.get() as? Serializable)
            }
            genreLauncher.launch(intent)
        }

        // The minimum spinner drops the last budget level and the maximum spinner drops the first,
        // so minimum position p is level p but maximum position p is level p+1. With five levels,
        // the minimum spinner lists levels 0–3 and the maximum spinner lists levels 1–4.
        val allLevels = RestaurantSearchStatus.BudgetLevel.values()
        val adapterSpinner1Array = allLevels.dropLast(1).map { it.labelValue }
        val adapterSpinner1 = ArrayAdapter(this@RestaurantRefineSearchActivity, R.layout.spinner_item, adapterSpinner1Array)
        val adapterSpinner2Array = allLevels.drop(1).map { it.labelValue }
        val adapterSpinner2 = ArrayAdapter(this@RestaurantRefineSearchActivity, R.layout.spinner_item, adapterSpinner2Array)

        binder.rowSecondary.spinner.adapter = adapterSpinner1
        binder.rowPrimary.spinner.adapter = adapterSpinner2

        // Falls back to a fixed prompt label when no genre is set.
        binder.labelExtra.text = viewModel?.searchStatus?.selectedGurunaviGenre?.get()?.name ?: "ジャンルを選ぶ"

        val spinner1Selected = viewModel?.searchStatus?.minAverageCost?.get()
        val spinner2Selected = viewModel?.searchStatus?.maxAverageCost?.get()
        spinner1Selected?.let { binder.rowSecondary.spinner.setSelection(it.position) }
        if (spinner2Selected != null) {
            // Subtracts one because the maximum spinner's list starts at the second level.
            binder.rowPrimary.spinner.setSelection(spinner2Selected.position -1)
        } else {
            // With no stored maximum, lastIndex - 1 is the maximum spinner's last entry, which is
            // the highest budget level.
            binder.rowPrimary.spinner.setSelection(RestaurantSearchStatus.BudgetLevel.values().lastIndex - 1)
        }

        // A null preference leaves every radio button unchecked.
        when (viewModel?.searchStatus?.smokingPreference?.get()) {
            SmokingPreference.SMOKING -> binder.rowF.radioGroupChildThree.isChecked = true
            SmokingPreference.NO_SMOKING -> binder.rowF.radioGroupChildTwo.isChecked = true
            SmokingPreference.NOT_SPECIFIED -> binder.rowF.radioGroupChildOne.isChecked = true
            else -> {}
        }

        // Comparing with == true turns a null field into an unchecked switch.
        binder.rowE.vibrateSwitch.isChecked = viewModel?.searchStatus?.hasPrivateRooms?.get() == true
        binder.rowE.alertSwitch.isChecked = viewModel?.searchStatus?.isKidFriendly?.get() == true
        binder.rowD.firstSwitch.isChecked = viewModel?.searchStatus?.supportsCreditCards?.get() == true
        binder.rowD.secondSwitch.isChecked = viewModel?.searchStatus?.supportsEPayment?.get() == true

        // One listener serves both spinners and always reads both current positions, so it does
        // not matter which spinner fired.
        val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinner1 = binder.rowSecondary.spinner.selectedItemPosition
                // The +1 turns a maximum spinner position into a level index that can be compared
                // with the minimum.
                val spinner2 = binder.rowPrimary.spinner.selectedItemPosition + 1

                // Keep the minimum budget from exceeding the maximum
                if (spinner2 < spinner1) {
                    binder.rowSecondary.spinner.setSelection(spinner2)
                    binder.rowPrimary.spinner.setSelection(spinner1 - 1)
                }
                // Positions are read again so that the stored values reflect any swap just made.
                val newSpinner1 = binder.rowSecondary.spinner.selectedItemPosition
                val newSpinner2 = binder.rowPrimary.spinner.selectedItemPosition + 1

                // When BudgetLevel.of returns null for an index, the stored cost is left as it
                // was.
                RestaurantSearchStatus.BudgetLevel.of(newSpinner1)?.let { viewModel?.searchStatus?.minAverageCost?.set(it) }
                RestaurantSearchStatus.BudgetLevel.of(newSpinner2)?.let { viewModel?.searchStatus?.maxAverageCost?.set(it) }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binder.rowSecondary.spinner.onItemSelectedListener = itemSelectedListener
        binder.rowPrimary.spinner.onItemSelectedListener = itemSelectedListener

        // Resets only the fields covered by defaultsGurunavi; the spinners, radios and switches
        // are not re-synced here.
        binder.titleText.setOnClickListener {
            viewModel?.searchStatus?.defaultsGurunavi()
        }

        binder.subtitleText.setOnClickListener {
            viewModel?.searchStatus?.defaultsSyberia()
            // Brand switches are set by hand rather than through the binding, so they must be
            // refreshed after the reset or they would keep their old state.
            refreshBrandSwitches()
        }

        // A brand row is shown only when its brand name is among the filter's items, and is hidden
        // otherwise.
        viewModel?.items?.let { items ->
            binder.rowC.sukiyaRow.visibility = if (items.contains(SyberiaBrand.SUKIYA.brandName)) View.VISIBLE else View.GONE
            binder.rowC.cocosRow.visibility = if (items.contains(SyberiaBrand.COCOS.brandName)) View.VISIBLE else View.GONE
            binder.rowC.bigboyRow.visibility = if (items.contains(SyberiaBrand.BIG_BOY.brandName)) View.VISIBLE else View.GONE
            binder.rowC.vikitoriaRow.visibility = if (items.contains(SyberiaBrand.VICTORIA_STATION.brandName)) View.VISIBLE else View.GONE
            binder.rowC.jollypastaRow.visibility = if (items.contains(SyberiaBrand.JOLLY_PASTA.brandName)) View.VISIBLE else View.GONE
            binder.rowC.jollyoxRow.visibility = if (items.contains(SyberiaBrand.JOLLY_OX.brandName)) View.VISIBLE else View.GONE
            binder.rowC.hanayayoheiRow.visibility = if (items.contains(SyberiaBrand.HANAYAYOHEI.brandName)) View.VISIBLE else View.GONE
            binder.rowC.washokuyoiRow.visibility = if (items.contains(SyberiaBrand.WASHOKUYOI.brandName)) View.VISIBLE else View.GONE
            binder.rowC.kubeiyaRow.visibility = if (items.contains(SyberiaBrand.KUBEIYA.brandName)) View.VISIBLE else View.GONE
            binder.rowC.hamazushiRow.visibility = if (items.contains(SyberiaBrand.HAMAZUSHI.brandName)) View.VISIBLE else View.GONE
            binder.rowC.takarajimaRow.visibility = if (items.contains(SyberiaBrand.YAKINIKU_TAKARAJIMA.brandName)) View.VISIBLE else View.GONE
            binder.rowC.gyuuanRow.visibility = if (items.contains(SyberiaBrand.GYUUAN.brandName)) View.VISIBLE else View.GONE
            binder.rowC.kuraburyouriRow.visibility = if (items.contains(SyberiaBrand.YAKINIKU_KURABU_ICHIBAN.brandName)) View.VISIBLE else View.GONE
            binder.rowC.jukuseiyakiRow.visibility = if (items.contains(SyberiaBrand.JUKUSEI_YAKINIKU_ICHIBAN.brandName)) View.VISIBLE else View.GONE
            binder.rowC.moribacoffeeRow.visibility = if (items.contains(SyberiaBrand.MORIBA_COFFEE.brandName)) View.VISIBLE else View.GONE
        }

        viewModel?.searchStatus?.apply {
            // Recomputes isGurunaviDefault on each change to the fields registered below and
            // enables the title label only while the status is not at its default, so that reset
            // is offered only when it would change something.
            val callbackisGurunaviDefault = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    viewModel?.searchStatus?.let {
                        val isDefault = it.isGurunaviDefault
                        binder.titleText.setTextEnabledState(!isDefault)
                    }
                }
            }
            selectedGurunaviGenre.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            minAverageCost.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            maxAverageCost.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            supportsEPayment.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            smokingPreference.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            hasPrivateRooms.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            isKidFriendly.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            supportsCreditCards.addOnPropertyChangedCallback(callbackisGurunaviDefault)
            supportsEPayment.addOnPropertyChangedCallback(callbackisGurunaviDefault)

            // Same pattern for the Syberia side. It is registered on hasDriveThru, so the subtitle
            // label is re-evaluated when that field changes.
            val callbackisSyberiaDefault = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    viewModel?.searchStatus?.let {
                        val isDefault = it.isSyberiaDefault
                        binder.subtitleText.setTextEnabledState(!isDefault)
                    }
                }
            }
            hasDriveThru.addOnPropertyChangedCallback(callbackisSyberiaDefault)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. A cancelled picker leaves the genre unchanged. An OK
     * result with no data sets the genre to null.
     */
    private val genreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel?.searchStatus?.selectedGurunaviGenre?.set(it.data?.getParcelableExtra<RestaurantGenre>("RESTAURANT_SEARCH_OPTION_GENRE"))
        }
    }

    /**
     * A brand missing from the map, or a null filter, shows its switch as on.
     */
    private fun refreshBrandSwitches() {
        binder.rowC.sukiyaSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.SUKIYA.brandName) ?: true
        binder.rowC.cocosSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.COCOS.brandName) ?: true
        binder.rowC.bigboySwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.BIG_BOY.brandName) ?: true
        binder.rowC.vikitoriaSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.VICTORIA_STATION.brandName) ?: true
        binder.rowC.jollypastaSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.JOLLY_PASTA.brandName) ?: true
        binder.rowC.jollyoxSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.JOLLY_OX.brandName) ?: true
        binder.rowC.hanayayoheiSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.HANAYAYOHEI.brandName) ?: true
        binder.rowC.washokuyoiSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.WASHOKUYOI.brandName) ?: true
        binder.rowC.kubeiyaSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.KUBEIYA.brandName) ?: true
        binder.rowC.hamazushiSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.HAMAZUSHI.brandName) ?: true
        binder.rowC.takarajimaSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.YAKINIKU_TAKARAJIMA.brandName) ?: true
        binder.rowC.gyuuanSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.GYUUAN.brandName) ?: true
        binder.rowC.kuraburyouriSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.YAKINIKU_KURABU_ICHIBAN.brandName) ?: true
        binder.rowC.jukuseiyakiSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.JUKUSEI_YAKINIKU_ICHIBAN.brandName) ?: true
        binder.rowC.moribacoffeeSwitch.isChecked = viewModel?.searchStatus?.brands?.get(SyberiaBrand.MORIBA_COFFEE.brandName) ?: true
    }

    /**
     * Runs on every return to the foreground, so the screen view is logged and tracked each time
     * it becomes visible, not only once. galdeRaViewModel is inherited from DrivingActivity.
     */
    override fun onResume() {
        super.onResume()
        galdeRaViewModel.logContentGroupView(ContentGroupViewEventValues.RESTAURANT, ViewEventValues.RESTAURANT_SEARCHING_CONDITION)
        galdeRaViewModel.trackContentGroupView(ContentGroupViewEventValues.RESTAURANT, ViewEventValues.RESTAURANT_SEARCHING_CONDITION)
    }
}
