package app.cell

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import analytics.core.TrackerLogger
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Reads the registered cell for SIM slots 0 and 1 and converts each into a CellRecord.
 */
class CellInfoCollector(context: Context) {
    private val appContext = context.applicationContext
    private val telephonyManager =
            appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    private val subscriptionManager =
            appContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                    as? SubscriptionManager
    private val logger = TrackerLogger()

    /**
     * Written both by collect() and by SlotCellCallback on the main executor, so the value may
     * change between collections.
     */
    internal var firstCell: CellInfo? = null
        set(value) {
            field = value
        }

    internal var lastCell: CellInfo? = null
        set(value) {
            field = value
        }

    /**
     * Checks whether FINE location & read phone permissions have been granted to the application
     * at runtime.
     *
     * @return Boolean true if the required permissions are granted and false otherwise
     */
    private fun hasPermissions(): Boolean {
        // Both permissions are required; if either is missing collection stops and the reason is
        // logged.
        if (!(ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            logger.log(
                    "Cannot collect cell info as app does not have " +
                            "ACCESS_FINE_LOCATION &READ_PHONE_STATE permissions."
            )
            return false
        }

        return true
    }

    /**
     * Checks whether a specific SIM is present in a given slot, and is active.
     *
     * @return Boolean true if the slot has an active SIM and false otherwise
     */
    private fun isSimActive(slot: Int): Boolean =
            subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slot) != null

    /**
     * Checks whether GPS or NETWORK location providers are enabled on the device.
     *
     * @return Boolean true if location sources are enabled and false otherwise
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
                appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Provides CellRecord objects for CDMA cells.
     *
     * @return CellRecord that represents the registered CDMA cell
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun fromCdma(cdma: CellIdentityCdma): CellRecord =
            CellRecord().apply {
                // CDMA has no MCC/MNC, so system and network IDs fill those slots; an unavailable
                // value becomes the string "2147483647", which CellRecord reads as null.
                setMcc(cdma.systemId.toString())
                setMnc(cdma.networkId.toString())

                // UNAVAILABLE equals Int.MAX_VALUE; mapping it to null here keeps it from being
                // widened into a Long that CellRecord would not recognise as a sentinel.
                setCid(if (cdma.basestationId != CellInfo.UNAVAILABLE) cdma.basestationId.toLong() else null)
            }

    /**
     * Provides CellRecord objects for LTE cells.
     *
     * @return CellRecord that represents the registered LTE cell
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun fromLte(lte: CellIdentityLte, signal: CellSignalStrengthLte): CellRecord =
            CellRecord().apply {
                val version = Build.VERSION.SDK_INT

                setMcc(if (version >= Build.VERSION_CODES.P) lte.mccString else lte.mcc.toString())
                setMnc(if (version >= Build.VERSION_CODES.P) lte.mncString else lte.mnc.toString())

                setCid(if (lte.ci != CellInfo.UNAVAILABLE) lte.ci.toLong() else null)
                setPci(lte.pci)
                setLac(lte.tac)

                setRsrp(signal.rsrp)
                setRsrq(signal.rsrq)
                setRssnr(signal.rssnr)

                // getRssi on the LTE signal exists only from API 29, so RSSI stays null on older
                // devices.
                if (version >= Build.VERSION_CODES.Q) {
                    setRssi(signal.rssi)
                }
            }

    /**
     * Provides CellRecord objects for 5G cells.
     *
     * @return CellRecord that represents the registered 5G cell
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun fromNr(nr: CellIdentityNr, signal: CellSignalStrengthNr): CellRecord =
            CellRecord().apply {
                setMcc(nr.mccString)
                setMnc(nr.mncString)

                setPci(nr.pci)
                // nci is already a Long, so its sentinel is Long.MAX_VALUE and the record's Long
                // getter handles it.
                setCid(nr.nci)
                setLac(nr.tac)

                setRsrp(signal.ssRsrp)
                setRsrq(signal.ssRsrq)
            }

    /**
     * Provides CellRecord objects for TD-SCDMA cells.
     *
     * @return CellRecord that represents the registered TD-SCDMA cell
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun fromTdscdma(
            tdscdma: CellIdentityTdscdma,
            signal: CellSignalStrengthTdscdma
    ): CellRecord =
            CellRecord().apply {
                setMcc(tdscdma.mccString)
                setMnc(tdscdma.mncString)

                setCid(if (tdscdma.cid != CellInfo.UNAVAILABLE) tdscdma.cid.toLong() else null)
                setLac(tdscdma.lac)

                // TD-SCDMA reports RSCP, stored in the RSRP field so all technologies share one
                // strength column.
                setRsrp(signal.rscp)
            }

    /**
     * Provides CellRecord objects for WCDMA cells.
     *
     * @return CellRecord that represents the registered WCDMA cell
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun fromWcdma(wcdma: CellIdentityWcdma, signal: CellSignalStrengthWcdma): CellRecord =
            CellRecord().apply {
                val version = Build.VERSION.SDK_INT

                setMcc(if (version >= Build.VERSION_CODES.P) wcdma.mccString else wcdma.mcc.toString())
                setMnc(if (version >= Build.VERSION_CODES.P) wcdma.mncString else wcdma.mnc.toString())

                setCid(if (wcdma.cid != CellInfo.UNAVAILABLE) wcdma.cid.toLong() else null)
                setPci(wcdma.psc)
                setLac(wcdma.lac)

                // WCDMA signal in dBm is likewise stored in the RSRP field.
                setRsrp(signal.dbm)

                // Ec/No is read only from API 30, where that getter exists.
                if (version >= Build.VERSION_CODES.R) {
                    setEcNo(signal.ecNo)
                }
            }

    /**
     * Converts the provided CellInfo object to its associated CellRecord.
     *
     * @return CellRecord that represents the provided CellInfo, if possible
     */
    private fun toRecord(info: CellInfo): CellRecord? {
        // Unknown cell types, and NR or TD-SCDMA below API 29, produce null instead of a record.
        return when (info) {
            is CellInfoCdma -> fromCdma(cdma = info.cellIdentity)
            is CellInfoWcdma -> fromWcdma(wcdma = info.cellIdentity, signal = info.cellSignalStrength)
            is CellInfoLte -> fromLte(lte = info.cellIdentity, signal = info.cellSignalStrength)
            else -> when {
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) -> {
                    when (info) {
                        is CellInfoTdscdma -> fromTdscdma(tdscdma = info.cellIdentity, signal = info.cellSignalStrength)
                        is CellInfoNr -> fromNr (
                                nr = info.cellIdentity as? CellIdentityNr ?: return null,
                                signal = info.cellSignalStrength as? CellSignalStrengthNr ?: return null
                        )
                        else -> return null
                    }
                }
                else -> return null
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun requestCellUpdate(slot: Int) {
        // With no active subscription in the slot, -1 is passed on as the subscription ID.
        val subscriptionId = subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(slot)?.subscriptionId ?: -1
        
        val telephony = telephonyManager?.createForSubscriptionId(subscriptionId)

        // Asks for a fresh scan; the result lands in firstCell/lastCell asynchronously, so it
        // affects later calls to collect(), not this one.
        telephony?.requestCellInfoUpdate(
               appContext.mainExecutor,
                SlotCellCallback(
                        slot,
                        this
                )
        )
    }

    /**
     * @return List<CellRecord> records - represents the collected cell record(s)
     */
    fun collect(): List<CellRecord?> {
        // Always returns two entries, slot 0 then slot 1, with null for a slot that is inactive or
        // has no convertible cell.
        val first: CellRecord?
        val last: CellRecord?

        @Suppress("LocalVariableName") val _first: CellInfo?
        val _last: CellInfo?

        if (!hasPermissions() || !isLocationEnabled()) {
            // Without permissions or an enabled location provider, both slots are reported as
            // null.
            return listOf(null, null)
        }

        // Only registered cells are kept; neighbour cells are dropped before slot assignment.
        val cells = telephonyManager?.allCellInfo?.filterTo(ArrayList()) { cell ->
            cell.isRegistered
        }

        // Slot 0 takes the first registered cell in the list; which SIM it belongs to is not
        // checked.
        if (isSimActive(0)) {
            // Maybe not the best approach for collecting registered cells
            firstCell = cells?.firstOrNull()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestCellUpdate(0)
            }

            // Copied to a local so the smart cast to non-null holds while the callback may replace
            // firstCell.
            _first = firstCell
            first = if (_first != null) {
                toRecord(info = _first)
            } else {
                null
            }
        } else {
            first = null
        }

        if (isSimActive(1)) {
            // Maybe not the best approach for collecting registered cells
            lastCell = cells?.lastOrNull()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestCellUpdate(1)
            }

            _last = lastCell
            last = if (_last != null) {
                toRecord(info = _last)
            } else {
                null
            }
        } else {
            last = null
        }

        return listOf(first, last)
    }
}
