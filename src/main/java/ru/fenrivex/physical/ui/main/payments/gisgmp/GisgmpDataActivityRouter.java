/*
 * Handles the navigation GisgmpDataActivity needs: it opens the request list after a request is
 * created, and it launches the QR scanner, whose result goes to the listener passed in.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Intent;

import java.util.List;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.base.BaseActivity;

class GisgmpDataActivityRouter extends AbstractRouter<GisgmpDataActivity> {

    /**
     * Request code under which the scan result is routed back to the given listener.
     */
    private static final int REQUEST_CODE_QR_UIN = 123;

    GisgmpDataActivityRouter(GisgmpDataActivity host) {
        super(host);
    }

    void showRequests() {
        Intent startIntent = GisgmpRequestListActivity.getStartIntent(host);
        host.startActivity(startIntent);
    }

    void scanUin(BaseActivity.OnActivityResultListener listener, List<String> fields) {
        Intent startIntent = UinQrScanActivity.getStartIntent(host, fields);
        host.startActivityForResult(startIntent, REQUEST_CODE_QR_UIN, listener);
    }

}
