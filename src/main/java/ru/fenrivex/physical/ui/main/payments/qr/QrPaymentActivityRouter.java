/*
 * Turns the presenter's results into navigation away from the QR screen. Each path starts the next
 * activity or opens a Flutter screen, then finishes the host. Payments are sorted by origin and
 * SBP data into one of four screens: the plain document screen, the subscription screen, the
 * subscription screen with its extra flag, or the SBP screen. Subscriptions go to either a create
 * flow or an edit-identical flow, both built from the same bundle.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpCreateSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpEditIdenticalSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpIdenticalSubscriptionActivity;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.login.qr.WebLoginByQrActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.fenrivex.physical.utils.ChannelUtils;
import ru.fenrivex.physical.utils.FlutterMethodCallArgs;
import ru.cytanex.api.model.Payment;

class QrPaymentActivityRouter extends AbstractRouter<QrPaymentActivity> {

    QrPaymentActivityRouter(QrPaymentActivity host) {
        super(host);
    }

    public void qrWebLogin(String tempToken) {
        host.startActivity(WebLoginByQrActivity.getStartIntent(host, tempToken));
        host.finish();
    }

    void createSubscription(Bundle bundle, boolean identical) {
        Intent intent;
        // identical selects the edit spec and the identical-subscription screen. Otherwise a new
        // subscription document is built from the bundle.
        if (identical) {
            SbpEditIdenticalSubscriptionSpec spec = new SbpEditIdenticalSubscriptionSpec();
            IDocument document = spec.createDocument(bundle);
            intent = SbpIdenticalSubscriptionActivity.fromDocument(host, document);
        } else {
            SbpCreateSubscriptionSpec spec = new SbpCreateSubscriptionSpec();
            IDocument document = spec.createDocument(bundle);
            intent = SbpSubscriptionActivity.fromDocument(host, document);
        }
        host.startActivity(intent);
        host.finish();
    }

    void createDocument(Payment payment, Bundle defaultValues, boolean withAnimation) {
        // Payments of origin "cbrpm_qr" skip document creation and open the Flutter route instead.
        if (payment.origin.equals("cbrpm_qr")) {
            openCbrpmQrPayment(payment);
            return;
        }
        IDocument document = DocumentFactory.fromPayment(payment, defaultValues, false);
        Intent intent;
        // Checks run in this order: no SBP data opens the plain document screen, a subscription
        // purpose opens the subscription screen, a non-empty redirect URL opens it with the extra
        // flag true, and anything else opens the SBP screen. A payment with both a purpose and a
        // redirect URL takes the second branch.
        if (payment.sbpData == null) {
            intent = DocumentActivity.fromDocument(host, document);
        } else if (payment.sbpData.subscriptionPurpose != null) {
            intent = SbpSubscriptionActivity.fromDocument(host, document);
        } else if (payment.sbpData.redirectUrl != null && !payment.sbpData.redirectUrl.isEmpty()) {
            intent = SbpSubscriptionActivity.fromDocument(host, document, true);
        } else {
            intent = SbpActivity.getStartIntent(host, document);
        }
        // False when the not-activated dialog was still showing, so the switch happens without a
        // transition.
        if (!withAnimation) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }

        host.startActivity(intent);
        host.finish();
    }

    private void openCbrpmQrPayment(Payment payment) {
        // The linked id goes under "uri" in a nested map, passed as the "args" argument beside the
        // route given in "navigateUrl".
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("uri", payment.linkedId);
        FlutterMethodCallArgs args = new FlutterMethodCallArgs(
                "rdb_activity_engine",
                "rdb_activity_channel",
                "navigateTo",
                false,
                false
        );
        args.addAdditionalArg("navigateUrl", "petition/wallet_c2b");
        args.addAdditionalArg("args", arguments);
        ChannelUtils.openFlutterActivity(host, args);
        host.finish();
    }
}
