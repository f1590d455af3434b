/*
 * Extends the login view with a callback for when a confirmation code is required and one for when
 * the user is blocked.
 */
package ru.fenrivex.physical.ui.login.base;

public interface LoginMkeyInterface extends LoginInterface {

    void onRequestCode();

    void onUserBlocked();
}
