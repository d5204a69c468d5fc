package jp.co.valvilio.carlifeapp.shop.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given producer's extras, falling back to the activity's default creation extras.
fun ComponentActivity.creationExtrasProducer(
    extrasProducer: (() -> CreationExtras?)?
): () -> CreationExtras = {
    extrasProducer?.invoke() ?: defaultViewModelCreationExtras
}
