// Stands in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): an in-memory
// document store that answers the reads and queries the app makes over the documents it holds.
// FirestoreData loads it from a JSON file (stubs/firestore-data.json by default).
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.util.Date

class FirebaseFirestore private constructor() {
    /** Collection path ("A", "A/id/B") → document id → fields, in insertion order. */
    internal val collections = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun documents(path: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(collections) { collections[path]?.map { it.key to it.value } ?: emptyList() }

    internal fun document(path: String, id: String): Map<String, Any?>? =
        synchronized(collections) { collections[path]?.get(id) }

    internal fun put(path: String, id: String, data: Map<String, Any?>) {
        synchronized(collections) { collections.getOrPut(path) { LinkedHashMap() }[id] = data }
    }

    companion object {
        private val store by lazy { FirebaseFirestore().also { FirestoreData.loadDefault(it) } }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = store

        internal fun onMain(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        internal val moshi: Moshi = Moshi.Builder()
            .add(GeoPoint::class.java, GeoPointAdapter())
            .add(Timestamp::class.java, TimestampAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}

/** Loads documents into the store: a JSON object of collection path → document id → fields. */
object FirestoreData {
    const val PROPERTY = "carlife.firestore.data"

    internal fun loadDefault(store: FirebaseFirestore) {
        val file = File(System.getProperty(PROPERTY) ?: "stubs/firestore-data.json")
        if (file.isFile) load(store, file.readText())
    }

    @JvmStatic
    fun load(store: FirebaseFirestore, json: String) {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val adapter: JsonAdapter<Map<String, Any?>> = FirebaseFirestore.moshi.adapter(type)
        val root = adapter.fromJson(json) ?: return
        for ((path, docs) in root) {
            (docs as? Map<*, *>)?.forEach { (id, fields) ->
                @Suppress("UNCHECKED_CAST")
                store.put(path, id.toString(), (fields as? Map<String, Any?>) ?: emptyMap())
            }
        }
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)

class GeoPoint(val latitude: Double, val longitude: Double) : Comparable<GeoPoint> {
    override fun compareTo(other: GeoPoint): Int =
        compareValuesBy(this, other, { it.latitude }, { it.longitude })

    override fun equals(other: Any?) =
        other is GeoPoint && other.latitude == latitude && other.longitude == longitude

    override fun hashCode() = latitude.hashCode() * 31 + longitude.hashCode()

    override fun toString() = "GeoPoint { latitude=$latitude, longitude=$longitude }"
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val orderField: String? = null,
    private val start: Any? = null,
    private val end: Any? = null,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val limit: Long? = null
) {
    fun orderBy(field: String): Query = Query(firestore, path, field, start, end, filters, limit)

    /**
     * Only the first value is used, while Firestore matches one cursor value per orderBy field.
     */
    fun startAt(vararg values: Any?): Query = Query(firestore, path, orderField, values.firstOrNull(), end, filters, limit)

    fun endAt(vararg values: Any?): Query = Query(firestore, path, orderField, start, values.firstOrNull(), filters, limit)

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, path, orderField, start, end, filters + (field to value), limit)

    fun limit(limit: Long): Query = Query(firestore, path, orderField, start, end, filters, limit)

    internal fun run(): QuerySnapshot {
        // Without orderBy, results come in the store's insertion order, while Firestore orders
        // them by document ID.
        var docs = firestore.documents(path).map { (id, data) -> DocumentSnapshot(firestore, path, id, data) }
        for ((field, value) in filters) docs = docs.filter { sameValue(it.get(field), value) }
        orderField?.let { field ->
            docs = docs.filter { it.get(field) != null }.sortedWith { a, b -> compareField(a.get(field), b.get(field)) }
            start?.let { s -> docs = docs.filter { compareField(it.get(field), s) >= 0 } }
            end?.let { e -> docs = docs.filter { compareField(it.get(field), e) <= 0 } }
        }
        limit?.let { docs = docs.take(it.toInt()) }
        return QuerySnapshot(docs)
    }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(run())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        var active = true
        // The listener hears once, with the current results, while Firestore calls it again after
        // every later change, such as a set() on a matching document.
        FirebaseFirestore.onMain { if (active) listener.onEvent(run(), null) }
        return ListenerRegistration { active = false }
    }

    private fun sameValue(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    /**
     * Two values that are not both numbers compare by their toString() text, while Firestore first
     * orders by value type and only then by value.
     */
    private fun compareField(a: Any?, b: Any?): Int = when {
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        else -> a.toString().compareTo(b.toString())
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    val id: String get() = path.substringAfterLast('/')

    fun getPath(): String = path

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, path, documentPath)
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    val path: String get() = "$collectionPath/$id"

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    private fun snapshot() = DocumentSnapshot(firestore, collectionPath, id, firestore.document(collectionPath, id))

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun set(data: Map<String, Any?>): Task<Void?> {
        firestore.put(collectionPath, id, data)
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        var active = true
        FirebaseFirestore.onMain { if (active) listener.onEvent(snapshot(), null) }
        return ListenerRegistration { active = false }
    }
}

class DocumentSnapshot internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String,
    private val fields: Map<String, Any?>?
) {
    val reference: DocumentReference get() = DocumentReference(firestore, collectionPath, id)

    fun exists(): Boolean = fields != null

    fun getData(): Map<String, Any?>? = fields

    fun get(field: String): Any? {
        var value: Any? = fields
        for (part in field.split('.')) value = (value as? Map<*, *>)?.get(part)
        return value
    }

    fun getString(field: String): String? = get(field) as? String

    fun getDouble(field: String): Double? = (get(field) as? Number)?.toDouble()

    fun getLong(field: String): Long? = (get(field) as? Number)?.toLong()

    fun getBoolean(field: String): Boolean? = get(field) as? Boolean

    /**
     * Moshi maps the fields with the adapters below, not Firestore's class mapper, so Firestore
     * annotations such as PropertyName are not read.
     */
    fun <T> toObject(valueType: Class<T>): T? =
        fields?.let { FirebaseFirestore.moshi.adapter(valueType).fromJsonValue(it) }
}

class QuerySnapshot internal constructor(private val docs: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = docs

    val isEmpty: Boolean get() = docs.isEmpty()

    fun size(): Int = docs.size

    fun <T> toObjects(clazz: Class<T>): List<T> = docs.mapNotNull { it.toObject(clazz) }

    override fun iterator(): Iterator<DocumentSnapshot> = docs.iterator()
}

/** Reads a GeoPoint from {"latitude":..,"longitude":..} or [latitude, longitude]. */
private class GeoPointAdapter : JsonAdapter<GeoPoint>() {
    override fun fromJson(reader: JsonReader): GeoPoint? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val value = reader.readJsonValue()
        return when (value) {
            is GeoPoint -> value
            is List<*> -> GeoPoint((value[0] as Number).toDouble(), (value[1] as Number).toDouble())
            is Map<*, *> -> GeoPoint((value["latitude"] as Number).toDouble(), (value["longitude"] as Number).toDouble())
            else -> null
        }
    }

    override fun toJson(writer: JsonWriter, value: GeoPoint?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginArray().value(value.latitude).value(value.longitude).endArray()
    }
}

/** Reads a Timestamp from epoch seconds or {"seconds":..,"nanoseconds":..}. */
private class TimestampAdapter : JsonAdapter<Timestamp>() {
    override fun fromJson(reader: JsonReader): Timestamp? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        return when (val value = reader.readJsonValue()) {
            is Timestamp -> value
            is Date -> Timestamp(value)
            is Number -> Timestamp(value.toLong(), 0)
            is Map<*, *> -> Timestamp((value["seconds"] as Number).toLong(), ((value["nanoseconds"] as? Number)?.toInt() ?: 0))
            else -> null
        }
    }

    override fun toJson(writer: JsonWriter, value: Timestamp?) {
        if (value == null) writer.nullValue() else writer.value(value.seconds)
    }
}
