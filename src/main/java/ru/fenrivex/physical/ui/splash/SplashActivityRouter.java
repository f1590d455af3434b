/*
 * Navigates from the splash screen to InfoActivity, picking the start intent with or without an
 * ExternalResource. It then finishes the splash screen so that it does not stay in the back stack.
 */
package ru.fenrivex.physical.ui.splash;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

class SplashActivityRouter extends AbstractRouter<SplashActivity> {

    SplashActivityRouter(SplashActivity host) {
        super(host);
    }

    void showInfo(ExternalResource resource) {
        Intent intent = resource == null
                ? InfoActivity.getStartIntent(host)
                : InfoActivity.getStartIntent(host, resource);
        host.startActivity(intent);
        host.finish();
    }

}
