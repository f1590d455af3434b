/*
 * Declares a single action with no arguments and no result, run through invoke.
 */
package ru.fenrivex.physical.ui.ntfs.register;

public interface NtfsRegistrationOffer {
    void invoke();
}
