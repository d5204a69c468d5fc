package jp.co.valvilio.carlifeapp.data.firestore

private const val PERCENTAGE_PARAMETER = 100
/**
 * Tax-inclusive price is value times 110 over 100, i.e. a 10% rate.
 */
private const val CONSUMPTION_TAX_RATE = 110
