/*
 * Holds an ObserverListStore. Unregistering looks up the lock-free list stored for a job
 * definition and iterates its nodes, and a missing list is skipped.
 */
package app.jobs

import app.store.ObserverListStore
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@OptIn(InternalCoroutinesApi::class)
class ObserverRegistry {
    private val _value = ObserverListStore()

    fun unregister(definition: JobDefinition, observer: Any?) {
        // 登録リストを走査する（各ノードに対する処理はない）
        (_value.find(definition) as LockFreeLinkedListHead?)?.forEach<LockFreeLinkedListNode> { }
    }
}
