/*
 * Turns user interaction on or off and reports its current state.
 */
package ru.fenrivex.physical.templates;

public interface UserInteractive {

    void setUserInteractionEnabled(boolean enabled);

    boolean isUserInteractionEnabled();
}
