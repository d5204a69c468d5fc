package jp.co.valvilio.carlifeapp.data

/**
 * Index 0 holds member status; lottery positions follow from 1 to 4.
 */
private const val POSITION_MEMBER_STATUS = 0

private const val POSITION_1ST = 1

private const val POSITION_2ND = 2

private const val POSITION_3RD = 3

private const val POSITION_4TH = 4
