/*
 * Shows a signed QR payment on top of the Sbp subscription result screen. It uses its own layout
 * and hides the subscription result text once the base request has started. It also drops the
 * identifier row from the signed fields.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

public class SbpQrSignedDocumentFragment extends AbstractSbpSubscriptionSignedFragment {

    @BindView(R.id.result_subscription_text_view)
    TextView tvResultSubscription;

    public static SbpQrSignedDocumentFragment newInstance(DocumentDraft draft) {
        SbpQrSignedDocumentFragment fragment = new SbpQrSignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void startRequest() {
        super.startRequest();

        // Hidden after super.startRequest(), so this overrides any visibility the base sets on
        // this view.
        tvResultSubscription.setVisibility(View.GONE);
    }

    /**
     * The layout must hold result_subscription_text_view, which the binding looks up as a required
     * view.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_sbp_subscription_c2b_signed_document;
    }

    @Override
    protected void addIdentifierInfo(PmLayoutBuilder builder) {
        // No identifier row for QR payments
    }
}
