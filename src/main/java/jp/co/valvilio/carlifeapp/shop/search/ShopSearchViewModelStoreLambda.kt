package jp.co.valvilio.carlifeapp.shop.search

import activity.HostActivity
import lifecycle.ModelStore

// Supplies the activity's view model store.
fun HostActivity.viewModelStoreProducer(): () -> ModelStore = {
    viewModelStore
}
