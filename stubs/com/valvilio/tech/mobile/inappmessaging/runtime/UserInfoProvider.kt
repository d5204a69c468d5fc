// Stands in for the in-app messaging SDK's user-information hook (not served): the app hands the
// SDK the user's ids through it.
package com.valvilio.tech.mobile.inappmessaging.runtime

interface UserInfoProvider {
    fun provideUserId(): String?
    fun provideAccessToken(): String?
    fun provideIdTrackingIdentifier(): String?
}
