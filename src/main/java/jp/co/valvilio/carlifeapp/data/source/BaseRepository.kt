/*
 * Turns a live Firestore collection listener into an RxJava Observable that emits the whole
 * collection, converted to the given entity class, on every snapshot.
 */
package jp.co.valvilio.carlifeapp.data.source

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.EventListener
import io.reactivex.Observable
import app.util2.ExceptionReporter
import kotlin.reflect.KClass

open class BaseRepository {
    fun <T : Any> getCollection(
        collectionReference: CollectionReference,
        entityClass: KClass<T>
    ): Observable<List<T>> {
        return Observable.create { emitter ->
            val registration = collectionReference.addSnapshotListener(EventListener { value, error ->
                value?.let {
                    // A conversion failure is reported and ends the stream; a successful emit
                    // returns early, so the error argument is not checked.
                    runCatching {
                        value.toObjects(entityClass.java)
                    }.onSuccess {
                        it?.let {
                            emitter.onNext(it)
                            return@EventListener
                        }
                    }.onFailure {
                        ExceptionReporter.report(it)
                        emitter.onError(it)
                        return@EventListener
                    }
                }
                error?.let {
                    ExceptionReporter.report(error)
                    emitter.onError(error)
                }
            })
            // Disposing the subscription removes the snapshot listener, so it stops receiving
            // updates.
            emitter.setCancellable {
                registration.remove()
            }
        }
    }
}
