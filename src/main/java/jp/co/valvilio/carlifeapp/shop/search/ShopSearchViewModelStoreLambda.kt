package jp.co.valvilio.carlifeapp.shop.search

import activity.HostActivity
import androidx.lifecycle.ViewModelStore as ModelStore

// Supplies the activity's view model store.
fun HostActivity.viewModelStoreProducer(): () -> ModelStore = {
    viewModelStore
}
