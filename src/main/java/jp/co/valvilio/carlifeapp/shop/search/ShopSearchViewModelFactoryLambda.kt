package jp.co.valvilio.carlifeapp.shop.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default view model factory.
fun ComponentActivity.defaultFactoryProducer(): () -> ViewModelProvider.Factory = {
    defaultViewModelProviderFactory
}
