/*
 * Holds a float width and height as a value, with conversion to android.util.Size and with
 * equality, hashing and printing based on both dimensions.
 */
package quatevan.ads

import android.util.Size

class FloatSize(
    val width: Float,
    val height: Float
)
{
    /**
     * toInt truncates toward zero, so FloatSize(320.9f, 50.5f) becomes Size(320, 50).
     */
    fun toSize(): Size =
        Size( this.width.toInt(), this.height.toInt() )

    override fun hashCode(): Int
    {
        var result: Int = this.width.hashCode()
        result =
        ( result * 31 ) + this.height.hashCode()
        return result
    }

    override fun equals( other: Any? ): Boolean
    {
        if ( this === other )
        {
            return true
        }
        else
        {
            val otherAdSize: FloatSize? = other as? FloatSize
            if ( otherAdSize != null )
            {
                // compareTo, unlike ==, treats NaN as equal to NaN and 0.0f as different from
                // -0.0f, which matches Float.hashCode, so equal objects hash alike.
                if ( this.width.compareTo( otherAdSize.width ) == 0 )
                {
                    if ( this.height.compareTo( otherAdSize.height ) == 0 )
                    {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun toString(): String
    {
        return "Fsize(width=${this.width}, height=${this.height})"
    }
}
