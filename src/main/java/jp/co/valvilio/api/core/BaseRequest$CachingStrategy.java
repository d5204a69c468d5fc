/*
 * Lists the caching strategies a request may use: NEVER, SERVER and MANUAL.
 */
package jp.co.valvilio.api.core;

public enum BaseRequest$CachingStrategy {
    NEVER,
    SERVER,
    MANUAL
}
