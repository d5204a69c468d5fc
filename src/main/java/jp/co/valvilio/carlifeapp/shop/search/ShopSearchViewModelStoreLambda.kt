package jp.co.valvilio.carlifeapp.shop.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's view model store.
fun ComponentActivity.viewModelStoreProducer(): () -> ViewModelStore = {
    viewModelStore
}
