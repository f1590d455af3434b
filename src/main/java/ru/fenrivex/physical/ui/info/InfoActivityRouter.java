/*
 * Chooses where to go after login. With no external resource and an unread news item, it opens the
 * news reader for a result; otherwise continueLoading starts the main screen, passing the resource
 * if there is one, and finishes the host. InfoActivity calls continueLoading again when the reader
 * returns.
 */
package ru.fenrivex.physical.ui.info;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.nagnews.NagReaderActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

class InfoActivityRouter extends AbstractRouter<InfoActivity> {

    /**
     * Request code that InfoActivity.onActivityResult matches to resume loading after the reader
     * closes.
     */
    public static final int REQ_NAG_READ = 6678;

    InfoActivityRouter(InfoActivity activity) {
        super(activity);
    }

    void onLoginSuccess(ExternalResource externRes, Boolean showNag) {
        // если обнаружена непрочитанная новость, показываем
        if (externRes == null && showNag) {
            Intent intent = NagReaderActivity.getStartIntent(host);
            host.startActivityForResult(intent, REQ_NAG_READ);
        } else {
            continueLoading(externRes);
        }
    }

    void continueLoading(ExternalResource externRes) {
        Intent intent;
        if (externRes == null) {
            intent = MainActivity.getStartIntent(host);
        } else {
            intent = MainActivity.getStartIntent(host, externRes);
        }
        host.startActivity(intent);
        // Finishing the host means back from the main screen does not return to this screen.
        host.finish();
    }

    void showNotifications() {
        Intent intent = NtfsListActivity.getStartIntent(host);
        host.startActivity(intent);
    }
}
