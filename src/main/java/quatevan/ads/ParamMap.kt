/*
 * A String-to-Any HashMap whose put2 puts an entry and returns the map so calls can be chained.
 * The overridden members pass straight through to HashMap and change no behavior. Values are
 * non-null Any, so null cannot be stored.
 */
package quatevan.ads

class ParamMap : HashMap<String, Any>()
{
    /**
     * ParamMap().put2("a", 1).put2("b", 2) yields a map with both keys; a repeated key keeps the
     * last value put.
     */
    inline fun put2( key: String, value: Any ): ParamMap
    {
        this.put( key, value )
        return this
    }

    override fun containsKey( key: String ): Boolean
    {
        return super.containsKey( key )
    }

    override fun get( key: String ): Any?
    {
        return super.get( key )
    }

    override fun getOrDefault( key: String, defaultValue: Any ): Any
    {
        return super.getOrDefault( key, defaultValue )
    }

    override fun remove( key: String ): Any?
    {
        return super.remove( key )
    }

    override fun remove( key: String, value: Any ): Boolean
    {
        return super.remove( key, value )
    }

    override val size: Int
        get() = super.size

    override val keys: MutableSet<String>
        get() = super.keys

    override val values: MutableCollection<Any>
        get() = super.values

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() = super.entries

    companion object
}
