/*
 * Plain two-value marker, DEFAULT or API, carrying no data or behavior.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

enum class ConsecutiveStatusType {
    DEFAULT,
    API,


}
