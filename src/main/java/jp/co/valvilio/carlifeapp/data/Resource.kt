/*
 * Wraps a result together with a status, so callers can tell loading, success, error and
 * completion apart. The constructor is private, so each instance comes from a companion factory
 * that fills only the fields its status needs and leaves the rest null.
 */
package jp.co.valvilio.carlifeapp.data

class Resource<out T> private constructor(
    val status: Status,
    val data: T?,
    val errorData: Any?,
    val errorMessageResource: Int?,
    val position: Int?
) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
        COMPLETE
    }

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null, null)
        }

        /**
         * This overload is chosen for an Int argument, because Int is more specific than Any?; the
         * Int is stored as errorMessageResource, not as errorData.
         */
        fun <T> error(
            errorMessageResource: Int
        ): Resource<T> {
            return Resource(Status.ERROR, null, null, errorMessageResource, null)
        }

        fun <T> error(
            errorData: Any?
        ): Resource<T> {
            return Resource(Status.ERROR, null, errorData, null, null)
        }

        fun <T> error(
            position: Int,
            errorData: Any?
        ): Resource<T> {
            return Resource(Status.ERROR, null, errorData, null, position)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null, null, null)
        }

        /**
         * Unlike loading(), this keeps the existing data, so it can still be shown while a refresh
         * runs.
         */
        fun <T> loadingOnData(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null, null, null)
        }

        fun <T> complete(): Resource<T> {
            return Resource(Status.COMPLETE, null, null, null, null)
        }
    }
}
