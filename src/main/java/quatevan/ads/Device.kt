/*
 * Models a serializable device record of 29 nullable private fields, all defaulting to null, plus
 * a nested DeviceExt that carries one id. Equality, hashing and the string form are written by
 * hand in place of the data-class versions, and all three walk the fields in declaration order. A
 * field added to the constructor must also be added to equals, hashCode and toString, or devices
 * that differ only in that field will compare equal and print alike.
 */
package quatevan.ads

import java.io.Serializable

data class Device(

    private var userAgent: String? = null,

    private var geo: Geo? = null,

    private var doNotTrack: Int? = null,

    private var limitAdTracking: Int? = null,

    private var ip: String? = null,

    private var ipv6: String? = null,

    private var deviceType: Int? = null,

    private var make: String? = null,

    private var model: String? = null,

    private var os: String? = null,

    private var osVersion: String? = null,

    private var hardwareVersion: String? = null,

    private var height: Int? = null,

    private var width: Int? = null,

    private var ppi: Int? = null,

    private var pixelRatio: Float? = null,

    private var javascript: Int? = null,

    private var flashVersion: String? = null,

    private var language: String? = null,

    private var carrier: String? = null,

    private var connectionType: Int? = null,

    private var ifa: String? = null,

    private var didSha1: String? = null,

    private var didMd5: String? = null,

    private var dpidSha1: String? = null,

    private var dpiMd5: String? = null,

    private var macSha1: String? = null,

    private var macMd5: String? = null,

    private var extension: DeviceExt? = null

) : Serializable {

    /**
     * Returns true for the same reference and false for null or another runtime class. It then
     * compares the fields one by one and stops at the first mismatch. Because pixelRatio goes
     * through boxed equality, two NaN ratios count as equal, while 0.0f and -0.0f do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees that this cast succeeds.
        other as Device

        if (userAgent != other.userAgent) return false
        if (geo != other.geo) return false
        if (doNotTrack != other.doNotTrack) return false
        if (limitAdTracking != other.limitAdTracking) return false
        if (ip != other.ip) return false
        if (ipv6 != other.ipv6) return false
        if (deviceType != other.deviceType) return false
        if (make != other.make) return false
        if (model != other.model) return false
        if (os != other.os) return false
        if (osVersion != other.osVersion) return false
        if (hardwareVersion != other.hardwareVersion) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (ppi != other.ppi) return false
        // Compared with equals(), not IEEE 754 semantics
        if ((pixelRatio as Any?) != other.pixelRatio) return false
        if (javascript != other.javascript) return false
        if (flashVersion != other.flashVersion) return false
        if (language != other.language) return false
        if (carrier != other.carrier) return false
        if (connectionType != other.connectionType) return false
        if (ifa != other.ifa) return false
        if (didSha1 != other.didSha1) return false
        if (didMd5 != other.didMd5) return false
        if (dpidSha1 != other.dpidSha1) return false
        if (dpiMd5 != other.dpiMd5) return false
        if (macSha1 != other.macSha1) return false
        if (macMd5 != other.macMd5) return false
        // DeviceExt is compared by its own equals, which looks only at id.
        if (extension != other.extension) return false

        return true
    }

    /**
     * Folds each field into a running value with the multiply-by-31 step, letting Int overflow
     * wrap; a null adds 0 and an Int field adds its own value. Example: Device() hashes to 0, and
     * Device(extension = DeviceExt("x")) hashes to 120, since every earlier step stays 0.
     */
    override fun hashCode(): Int {
        var result = userAgent?.hashCode() ?: 0
        result = 31 * result + (geo?.hashCode() ?: 0)
        result = 31 * result + (doNotTrack ?: 0)
        result = 31 * result + (limitAdTracking ?: 0)
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (ipv6?.hashCode() ?: 0)
        result = 31 * result + (deviceType ?: 0)
        result = 31 * result + (make?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (os?.hashCode() ?: 0)
        result = 31 * result + (osVersion?.hashCode() ?: 0)
        result = 31 * result + (hardwareVersion?.hashCode() ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (width ?: 0)
        result = 31 * result + (ppi ?: 0)
        // Float.hashCode follows the bit pattern, which keeps it consistent with the boxed
        // comparison in equals.
        result = 31 * result + (pixelRatio?.hashCode() ?: 0)
        result = 31 * result + (javascript ?: 0)
        result = 31 * result + (flashVersion?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (carrier?.hashCode() ?: 0)
        result = 31 * result + (connectionType ?: 0)
        result = 31 * result + (ifa?.hashCode() ?: 0)
        result = 31 * result + (didSha1?.hashCode() ?: 0)
        result = 31 * result + (didMd5?.hashCode() ?: 0)
        result = 31 * result + (dpidSha1?.hashCode() ?: 0)
        result = 31 * result + (dpiMd5?.hashCode() ?: 0)
        result = 31 * result + (macSha1?.hashCode() ?: 0)
        result = 31 * result + (macMd5?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field under a short lowercase key such as ua, dnt or pxratio, and shows a null
     * value as the text null.
     */
    override fun toString(): String {
        return "Device(ua=$userAgent, geo=$geo, dnt=$doNotTrack, lmt=$limitAdTracking, ip=$ip, ipv6=$ipv6" +
                ", devicetype=$deviceType, make=$make, model=$model, os=$os, osv=$osVersion, hwv=$hardwareVersion" +
                ", h=$height, w=$width, ppi=$ppi, pxratio=$pixelRatio, js=$javascript, flashver=$flashVersion" +
                ", language=$language, carrier=$carrier, connectiontype=$connectionType, ifa=$ifa, didsha1=$didSha1" +
                ", didmd5=$didMd5, dpidsha1=$dpidSha1, dpimd5=$dpiMd5, macsha1=$macSha1, macmd5=$macMd5, ext=" +
                "$extension)"
    }

    /**
     * These are plain vals, not const, so Java code reaches them through Companion getters.
     */
    companion object {

        val FIRST_VALUE = 1

        val SECOND_VALUE = 2
    }

    /**
     * Holds one optional id and follows the same hand-written equals, hashCode and toString
     * pattern as Device.
     */
    data class DeviceExt(
        private var id: String? = null
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DeviceExt

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // Matches equals: only id counts, and a null id hashes to 0.
            return id?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Ext(id=$id)"
        }
    }
}
