/*
 * Holds one cell's identity and signal values in nullable fields, each filled by its own setter
 * and stored unchanged. Each getter maps the max-value marker to null on every read, so callers
 * see null for both unset and unavailable readings. getKey builds a key only from values that pass
 * that filter.
 */
package app.cell

class CellRecord {
    private var mcc: String? = null
    private var mnc: String? = null

    private var pci: Int? = null
    private var cid: Long? = null
    private var lac: Int? = null

    private var rsrp: Int? = null
    private var rsrq: Int? = null

    private var ecNo: Int? = null

    private var rssi: Int? = null
    private var rssnr: Int? = null

    /**
     * Both codes are checked after filtering, so a code stored as the max-value text still counts
     * as missing.
     */
    private fun hasIdentity(): Boolean =
            getMcc() != null && getMnc() != null

    private fun nullIfMaxInt(value: Int?): Int? =
            if (value == Int.MAX_VALUE) null else value

    private fun nullIfMaxLong(value: Long?): Long? =
            if (value == Long.MAX_VALUE) null else value

    /**
     * Catches Int.MAX_VALUE after it was turned into text, as a string code built with toString
     * would be.
     */
    private fun nullIfMaxString(value: String?): String? =
            if (value == "2147483647") null else value

    // Getters that null out invalid values
    fun getCid(): Long? = nullIfMaxLong(value = cid)
    fun getEcNo(): Int? = nullIfMaxInt(value = ecNo)
    fun getLac(): Int? = nullIfMaxInt(value = lac)
    fun getMcc(): String? = nullIfMaxString(value = mcc)
    fun getMnc(): String? = nullIfMaxString(value = mnc)
    fun getPci(): Int? = nullIfMaxInt(value = pci)
    fun getRssi(): Int? = nullIfMaxInt(value = rssi)
    fun getRsrp(): Int? = nullIfMaxInt(value = rsrp)
    fun getRsrq(): Int? = nullIfMaxInt(value = rsrq)
    fun getRssnr(): Int? = nullIfMaxInt(value = rssnr)

    /**
     * For example, mcc "310", mnc "260", lac 1234 and cid 5678 give "310-260-1234-5678"; any null
     * or filtered part yields null instead of a partial key.
     */
    fun getKey(): String? = if (hasIdentity() && getLac() != null && getCid() != null)
        "${getMcc()}-${getMnc()}-${getLac()}-${getCid()}"
    else null

    fun setCid(cid: Long?) {
        this.cid = cid
    }

    fun setEcNo(ecNo: Int?) {
        this.ecNo = ecNo
    }

    fun setLac(lac: Int?) {
        this.lac = lac
    }

    fun setMcc(mcc: String?) {
        this.mcc = mcc
    }

    fun setMnc(mnc: String?) {
        this.mnc = mnc
    }

    fun setPci(pci: Int?) {
        this.pci = pci
    }

    fun setRssi(rssi: Int?) {
        this.rssi = rssi
    }

    fun setRsrp(rsrp: Int?) {
        this.rsrp = rsrp
    }

    fun setRsrq(rsrq: Int?) {
        this.rsrq = rsrq
    }

    fun setRssnr(rssnr: Int?) {
        this.rssnr = rssnr
    }
}
