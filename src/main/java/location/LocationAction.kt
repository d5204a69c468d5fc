/*
 * Process-wide holder whose fields are volatile, so a value written on one thread is seen by reads
 * on others; only setAction and setParams can change them.
 */
package location

/**
 * The user action the next location event stands for, set by the app and cleared once sent.
 */
object LocationAction {
    @Volatile
    var action: String? = null
        private set
    @Volatile
    var params: Map<String, Any?>? = null
        private set

    fun setAction(action: String?) {
        this.action = action
    }

    fun setParams(params: Map<String, Any?>?) {
        this.params = params
    }
}
