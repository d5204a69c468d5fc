package jp.co.valvilio.carlifeapp.shop.search

import androidx.activity.ComponentActivity as HostActivity
import androidx.lifecycle.viewmodel.CreationExtras as ModelCreationExtras

// Uses the given producer's extras, falling back to the activity's default creation extras.
fun HostActivity.creationExtrasProducer(
    extrasProducer: (() -> ModelCreationExtras?)?
): () -> ModelCreationExtras = {
    extrasProducer?.invoke() ?: defaultViewModelCreationExtras
}
