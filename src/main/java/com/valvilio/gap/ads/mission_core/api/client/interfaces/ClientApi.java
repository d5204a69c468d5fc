/*
 * Loads or clears config, fetches status and posts events by base JSON URL; the
 * Continuation-taking calls match how Kotlin suspend functions look from Java.
 */
package com.valvilio.gap.ads.mission_core.api.client.interfaces;

import kotlin.coroutines.Continuation;

public interface ClientApi {
    public Object loadConfig (String baseJsonUrl, Continuation cla);
    public void clearConfig (String baseJsonUrl);
    public Object fetchStatus (String baseJsonUrl, Continuation cla);
    public Object postEvent (String baseJsonUrl, Continuation cla);
}
