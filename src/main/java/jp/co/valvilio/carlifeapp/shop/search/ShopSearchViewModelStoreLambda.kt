package jp.co.valvilio.carlifeapp.shop.search

import androidx.activity.ComponentActivity as HostActivity
import androidx.lifecycle.ViewModelStore as ModelStore

// Supplies the activity's view model store.
fun HostActivity.viewModelStoreProducer(): () -> ModelStore = {
    viewModelStore
}
