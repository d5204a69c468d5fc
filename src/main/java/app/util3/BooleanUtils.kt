package app.util3

object BooleanUtils {

    /**
     * @return true if all of list is matched true
     */
    fun allTrue(vararg isTrues: Boolean): Boolean {
        // An empty argument list yields true, since zero matches equals size zero.
        return isTrues.count { it } == isTrues.size
    }

    fun isAvailable(): Boolean {
        return true
    }
}
