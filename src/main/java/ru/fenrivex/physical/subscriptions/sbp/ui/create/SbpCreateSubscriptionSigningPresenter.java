/*
 * Binds the new-subscription signing fragment to the shared subscription signing presenter base,
 * adding no behaviour of its own.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSigningPresenter;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

/**
 * Signs the new-subscription petition; the base repeats the sign request while the bank answers
 * with retry and hands the final state to the fragment.
 */
public class SbpCreateSubscriptionSigningPresenter extends AbstractSbpSubscriptionSigningPresenter<SbpCreateSubscriptionSigningFragment> {

    /**
     * The notification manager and the notifications store are part of the injected signature
     * shared by the subscription signing presenters; signing itself needs only the base.
     */
    @Inject
    public SbpCreateSubscriptionSigningPresenter(IsFrontApi api,
                                                 Session session,
                                                 AuthCodeManager authCodeManager,
                                                 Store store,
                                                 NotificationManagerCompat notificationManager,
                                                 NotificationsDbHelper notificationsDbHelper) {
        // Only four of the six arguments reach super, and this class declares no fields or
        // overrides, so all signing behaviour comes from AbstractSbpSubscriptionSigningPresenter.
        super(api, session, authCodeManager, store);
    }
}
