// Stands in for the in-app messaging SDK's built-in LoginSuccessfulEvent (not served): a custom event under its own name.
package com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents

class LoginSuccessfulEvent : CustomEvent("login_successful")
