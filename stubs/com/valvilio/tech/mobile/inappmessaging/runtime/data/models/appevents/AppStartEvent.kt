// Stands in for the in-app messaging SDK's built-in AppStartEvent (not served): a custom event under its own name.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

class AppStartEvent : CustomEvent("app_start")
