/*
 * Sign screen base that ties the presenter's flows to user actions: loading starts the pre-sign,
 * the retry button asks for a new SMS code while reusing cached fees, and the pay button either
 * opens the fingerprint screen or signs with the entered code. A fingerprint result goes back to
 * the presenter as signature bytes. The presenter is detached together with the fragment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.app.Activity;
import android.content.Intent;

import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;

public abstract class BaseDocumentSignFragment extends AbstractDocumentSignFragment {
    private static final int REQUEST_CODE_FP = 2;

    @Override
    protected void prepareUi() {
        super.prepareUi();
        // Reloading repeats the full pre-sign, fees included.
        lce.setOnReloadClickListener(v -> startRequest());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getPresenter().detach();
    }

    @Override
    protected void startRequest() {
        addSubscription(getPresenter().preSignDocument(documentDraft.paymentId, documentDraft, false));
    }

    @Override
    protected void onButtonCodeRetryClick() {
        fieldCode.setCurrentValue("");
        lce.showProgress();
        // Passing true reuses the cached fees, so only the pre-sign request is repeated.
        addSubscription(getPresenter().preSignDocumentSms(documentDraft.paymentId, documentDraft, true));
    }

    @Override
    protected void onButtonPayClick() {
        if (getPresenter().signFp(documentDraft)) {
            startActivityForResult(FingerprintActivity.getStartIntent(getContext(), REQUEST_CODE_FP), REQUEST_CODE_FP);
        } else {
            showProgress();
            addSubscription(getPresenter().signDocument(documentDraft.paymentId, documentDraft, fieldCode.getCurrentValue()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fingerprint result other than OK is ignored and leaves the screen as it was.
        if (requestCode == REQUEST_CODE_FP) {
            if (resultCode == Activity.RESULT_OK) {
                showProgress();
                final byte[] mobileKeySignature = data.getByteArrayExtra("data");
                addSubscription(getPresenter().signDocumentFp(mobileKeySignature, documentDraft.paymentId, documentDraft));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
