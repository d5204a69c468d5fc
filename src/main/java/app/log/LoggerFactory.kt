package app.log

import Ed.a_2
import Ed.b_2

object LoggerFactory {
    /**
     * Forwards the name unchanged; this object keeps no state of its own.
     */
    fun getLogger2(name: String): a_2 {
        return b_2.j(name)
    }
}
