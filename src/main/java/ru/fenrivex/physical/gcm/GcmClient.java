/*
 * Push token source: supplies the token, an availability check and a device type string.
 */
package ru.fenrivex.physical.gcm;

import rx.Observable;

public interface GcmClient {
    Observable<String> getToken();
    boolean isAvailable();
    String getDeviceType();
}
