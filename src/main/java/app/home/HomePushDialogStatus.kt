/*
 * Every dialog status except NOT_IN_TERM counts as within the term.
 */
package app.home

import jp.co.valvilio.carlifeapp.home.ui.main.HomePushNotificationDialogStatus

val HomePushNotificationDialogStatus.isInTerm get() = this != HomePushNotificationDialogStatus.NOT_IN_TERM
