/*
 * Models an ad size choice as a closed set of cases. Standard and Fluid are singletons with no
 * dimensions, while Custom and UnsafeCustom each wrap an android.util.Size. A when over AdSizeSpec
 * can therefore be exhaustive without an else branch. Both classes compare and hash only by their
 * Size, and because each equals checks for its own class, a Custom never equals an UnsafeCustom of
 * the same dimensions.
 */
package quatevan.ads

import android.util.Size

sealed class AdSizeSpec
{
    object Standard
        : AdSizeSpec()

    object Fluid
        : AdSizeSpec()

    class Custom(
        val size: Size
    )
        : AdSizeSpec()
    {
        // Width and height are copied once at construction, and since Size is immutable they
        // always match size.
        val width: Int =
            this.size.width

        val height: Int =
            this.size.height

        override fun hashCode(): Int
        {
            return this.size.hashCode()
        }

        override fun equals( other: Any? ): Boolean
        {
            if ( this === other )
            {
                return true
            }
            else
            {
                val otherAdSize: Custom? = other as? Custom
                if ( otherAdSize != null )
                {
                    if ( this.size == otherAdSize.size )
                    {
                        return true
                    }
                }
            }
            return false
        }

        override fun toString(): String
        {
            return "CUSTOM(size=${this.size})"
        }
    }

    // Unlike Custom, the wrapped Size is private, so callers can read the dimensions only through
    // width and height.
    class UnsafeCustom(
        private val size: Size
    )
        : AdSizeSpec()
    {
        val width: Int =
            this.size.width

        val height: Int =
            this.size.height

        override fun hashCode(): Int
        {
            return this.size.hashCode()
        }

        override fun equals( other: Any? ): Boolean
        {
            if ( this === other )
            {
                return true
            }
            else
            {
                val otherAdSize: UnsafeCustom? = other as? UnsafeCustom
                if ( otherAdSize != null )
                {
                    if ( this.size == otherAdSize.size )
                    {
                        return true
                    }
                }
            }
            return false
        }

        override fun toString(): String
        {
            return "UNSAFE_CUSTOM(size=${this.size})"
        }
    }
}
