package ru.fenrivex.physical.ui.ntfs.register;

import androidx.annotation.NonNull;

import rx.Observable;

/**
 * Persistent storage for push-notification key material, service state and the registration-offer
 * flag.
 */
public interface NtfsStore {

    /**
     * Returns the stored push key hex.
     */
    String getPushKeyHex();

    /**
     * Saves the push key hex.
     */
    void setPushKeyHex(String keyHex);

    /**
     * Returns the stored push key hash.
     */
    String getPushKeyHash();

    /**
     * Saves the push key hash.
     */
    void setPushKeyHash(String keyHash);

    /**
     * Returns NTFS service state
     */
    boolean isPushServiceEnabled();

    /**
     * Save NTFS state
     */
    void setPushServiceEnabled(boolean enabled);

    /**
     * Returns NTFS service state observable
     */
    Observable<Boolean> getPushServiceStateObservable();

    /**
     * Declared non-null; callers may use the install id without checking.
     */
    @NonNull
    String getInstallId();

    /**
     * When true, the registration offer should not be shown; the presenter resets this to false
     * after a failed registration.
     */
    boolean isOfferNtfsRegistrationDisabled();

    void setNtfsRegistrationOfferDisabled(boolean disabled);
}
