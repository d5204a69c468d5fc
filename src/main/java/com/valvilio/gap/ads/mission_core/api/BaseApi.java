/*
 * Abstract base whose int constructor ignores its argument and just runs the no-argument one.
 */
package com.valvilio.gap.ads.mission_core.api;

public abstract class BaseApi {
    public BaseApi(int i) {
        this();
    }

    public BaseApi() {}
}
