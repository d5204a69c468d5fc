package jp.co.valvilio.carlifeapp.shop.search

import androidx.activity.ComponentActivity as HostActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory.
fun HostActivity.defaultFactoryProducer(): () -> ViewModelProvider.Factory = {
    defaultViewModelProviderFactory
}
