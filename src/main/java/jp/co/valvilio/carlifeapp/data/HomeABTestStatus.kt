/*
 * Maps a status string to one of four home-screen states, then answers which home contents to show
 * for that state.
 */
package jp.co.valvilio.carlifeapp.data

enum class HomeABTestStatus(val status: String) {
    LOADING("loading"),
    KEEP_CURRENT(""),
    SERVICE_LIST_MIN("servicelist_min"),
    SERVICE_LIST_ALL("servicelist_all");

    companion object {
        /**
         * Only the two service-list entries can match, so null, empty or unknown strings give
         * KEEP_CURRENT, and LOADING is never returned.
         */
        fun of(status: String?) =
                (HomeABTestStatus.entries.filterNot { it == KEEP_CURRENT || it == LOADING }
                        .firstOrNull { it.status == status })
                        ?: KEEP_CURRENT
    }

    fun isShowHomeBottomContents() = this == KEEP_CURRENT
    fun isShowHomeBottomContentsAbTest() = this !== KEEP_CURRENT && this != LOADING
    fun isShowHomeServiceContentsPlanA() = this == SERVICE_LIST_MIN
    fun isShowHomeServiceContentsPlanB() = this == SERVICE_LIST_ALL
}
