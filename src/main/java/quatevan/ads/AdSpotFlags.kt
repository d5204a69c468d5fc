/*
 * Tracks ad spot IDs that have been marked shown, in a map owned by the instance that the
 * SingletonHolder companion provides; the constructor is private. markShown adds an ID, and
 * consume removes it again.
 */
package quatevan.ads

import com.valvilio.android.ads.core.lang.SingletonHolder

class AdSpotFlags private constructor()
{
    fun markShown( adSpotID: String )
    {
        this.flags[ adSpotID ] = true
    }

    /**
     * Reports and clears in one step. After markShown("a"), the first consume("a") returns true
     * and a second returns false. Several markShown calls before a consume still yield only one
     * true.
     */
    fun consume( adSpotID: String ): Boolean
    {
        return if ( this.flags.containsKey( adSpotID ) )
        {
            this.flags.remove( adSpotID )
            true
        }
        else
        {
            false
        }
    }

    fun isPending( adSpotID: String ): Boolean
    {
        return this.flags.containsKey( adSpotID )
    }

    /**
     * Only the presence of a key is used; every stored value is true.
     */
    private val flags = hashMapOf<String, Boolean>()

    companion object: SingletonHolder<AdSpotFlags>( ::AdSpotFlags )
    {

    }
}
