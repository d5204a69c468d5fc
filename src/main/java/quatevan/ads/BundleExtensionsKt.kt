/*
 * Reads and writes ad request data kept in an Android Bundle, using keys from Extension, Config
 * and AdKeys. Genre and targeting are stored as JSON strings, are parsed on read, and become null
 * on any failure; getContentMatchingInfo merges the two. saveAdvertiserIds accumulates positive
 * advertiser IDs from bids into an integer list, which getAdvertiserIds returns as an array.
 * generateUserParams assembles a user object from optional typed extension values.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.core.util.checkExist
import com.valvilio.android.ads.core.util.getJSONObject
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.key.AdKeys
import com.valvilio.android.ads.runa.key.Config
import com.valvilio.android.ads.runa.key.Extension
import com.valvilio.android.ads.runa.key.Keys
import org.json.JSONObject

/**
 * A missing or unparseable genre or targeting is simply left out, so the result may be an empty
 * JSONObject but is never null.
 */
fun Bundle.getContentMatchingInfo(): JSONObject
{
    val obj: JSONObject = JSONObject()
    val genre: JSONObject? = this.getGenre()
    if ( genre != null )
    {
        obj.put( Extension.Genre.key, genre )
    }
    val targeting: JSONObject? = this.getTargeting()
    if ( targeting != null )
    {
        obj.put( Extension.Targeting.key, targeting )
    }
    return obj
}

fun Bundle.saveAdvertiserIds(
    bid: Bid
)
{
    val keys: Keys = AdKeys.Ad_Session.Advertiser_Ids
    val containsKey: Boolean = this.containsKey( keys.key )
    // an existing list is updated in place; a stored null list leaves the bundle untouched
    val ids: ArrayList<Int> = if ( containsKey )
    {
        val list: ArrayList<Int> = this.getIntegerArrayList( keys.key ) ?: return
        val ext = bid.ext
        if ( ext != null )
        {
            // Zero or negative advid values are skipped.
            val advid: Int = ext.advid
            if ( advid > 0 )
            {
                // Duplicates are skipped, so saving bids with advid 5, 7 and 5 leaves the list as
                // [5, 7].
                if ( !list.contains( advid ) )
                {
                    list.add( advid )
                }
            }
        }
        list
    }
    else
    {
        val list = arrayListOf<Int>()
        val ext = bid.ext
        if ( ext != null )
        {
            val advid: Int = ext.advid
            if ( advid > 0 )
            {
                list.add( advid )
            }
        }
        list
    }
    // The list is written back even when it is empty, so a first bid without ext still creates the
    // key with an empty list.
    this.putIntegerArrayList( keys.key, ids )
}

fun Bundle.getGenre(): JSONObject?
{
    val keys: Keys = Extension.Genre
    val containsKey: Boolean = this.containsKey( keys.key )
    return if ( containsKey )
    {
        try
        {
            // A non-String value makes the cast throw, and the catch turns that into null, just as
            // it does for malformed JSON.
            val data = this.get( keys.key )
            if ( data != null )
            {
                JSONObject( data as String )
            }
            else
            {
                null
            }
        }
        catch ( e: Exception )
        {
            null
        }
    }
    else
    {
        null
    }
}

fun Bundle.getTargeting(): JSONObject?
{
    val keys: Keys = Extension.Targeting
    val containsKey: Boolean = this.containsKey( keys.key )
    return if ( containsKey )
    {
        try
        {
            val data = this.get( keys.key )
            if ( data != null )
            {
                JSONObject( data as String )
            }
            else
            {
                null
            }
        }
        catch ( e: Exception )
        {
            null
        }
    }
    else
    {
        null
    }
}

fun Bundle.getAdSession(): Bundle?
{
    return this.getBundle( AdKeys.Ad_Session.key )
}

fun Bundle.getGeoData(): JSONObject?
{
    val keys: Keys = Extension.Geo
    return if ( this.containsKey( keys.key ) )
    {
        // Unlike genre and targeting, geo is read with the imported getJSONObject helper rather
        // than parsed here.
        this.getJSONObject( keys.key )
    }
    else
    {
        null
    }
}

fun Bundle.getAdvertiserIds(): Array<Int>?
{
    // Returns null when the key is absent; otherwise it returns a new array copied from the stored
    // list.
    return this.getIntegerArrayList( AdKeys.Ad_Session.Advertiser_Ids.key )?.toTypedArray()
}

fun Bundle.isHardwareAccelerationEnable(): Boolean
{
    // A missing key and a non-Boolean value both give false.
    return this.get( Config.HardwareAcceleration.key ) as? Boolean ?: false
}

fun Bundle.generateUserParams(): JSONObject?
{
    val obj = JSONObject()
    // Each value is used only if it was stored with the expected type. For example, an Int stored
    // under the rpoint key fails the as? Long cast and is left out.
    val rp: String? = this.get( Extension.Rp.key ) as? String
    if ( rp != null )
    {
        obj.put( "id", rp )
    }
    val ext = JSONObject()
    val rz: String? = this.get( Extension.Rz.key ) as? String
    if ( rz != null )
    {
        ext.put( "rz", rz )
    }
    val easyId: String? = this.get( Extension.Easy_Id.key ) as? String
    // The easy ID never goes into ext as it is; only its HashUtil.hash result is put, under
    // hashedeasyid.
    val hashedEasyId: String? = easyId?.let { HashUtil.hash( it ) }
    if ( hashedEasyId != null )
    {
        ext.put( "hashedeasyid", hashedEasyId )
    }
    val rPoint: Long? = this.get( Extension.Rpoint.key ) as? Long
    if ( rPoint != null )
    {
        ext.put( "rpoint", rPoint )
    }
    // ext is attached only if checkExist returns it, and the same check on obj decides whether the
    // function returns the object or null.
    ext.checkExist()?.let { obj.put( "ext", it ) }
    return obj.checkExist()
}
