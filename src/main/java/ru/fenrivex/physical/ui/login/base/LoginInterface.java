/*
 * View contract for login presenters: a success notification, and whether the large layout is in
 * use, which selects tablet banners.
 */
package ru.fenrivex.physical.ui.login.base;

import ru.fenrivex.physical.ui.base.PresenterView;

public interface LoginInterface extends PresenterView {

    void onLoginSuccess();

    boolean isLargeLayout();
}
