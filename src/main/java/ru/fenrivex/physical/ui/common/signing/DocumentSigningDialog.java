/*
 * Signing dialog for one document given by type and id. It turns the base Listener's result into
 * its own DocumentSigningListener: success with the signed document, or cancel. On show it either
 * requests a code or reuses a code number preset by the caller.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.cytanex.api.model.Document;

public class DocumentSigningDialog extends AbstractSigningDialog {

    /**
     * Kept apart from the base listener, which is set once in the constructor as an adapter that
     * forwards to this one.
     */
    private DocumentSigningListener listener;
    @Inject
    DocumentSigningPresenter presenter;
    /**
     * True by default. False means the caller has already set a code number through
     * setRequestCodeNumber.
     */
    private boolean requestCode = true;

    public DocumentSigningDialog(Context context, String docType, String docId) {
        super(context);
        // The adapter goes through super, since this class's setListener(Listener) throws. The
        // signed document is stored inside the presenter's map step, before the true result is
        // sent, so it is ready here. Any false result, including a cancel, becomes onCancel.
        super.setListener((result, optionalMessage) -> {
            if (listener == null) {
                return;
            }

            if (result) {
                Document document = presenter.getSignedDocument();
                listener.onSuccess(document);
            }else {
                listener.onCancel();
            }
        });
        App.injector().inject(this);
        presenter.attach(this);
        presenter.setDocumentData(docType, docId);
    }

    public void setRequestCode(boolean requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void show() {
        super.show();

        lce.showProgress();
        if (requestCode) {
            addSubscription(presenter.requestCode());
        }else if (codeNumber != null){
            onReceiveCode(codeNumber);
        }
    }

    @Override
    protected void onReceiveCode(String codeNumber) {
        super.onReceiveCode(codeNumber);
    }

    @Override
    @Deprecated
    public void setListener(AbstractSigningDialog.Listener listener) {
        // Blocks replacing the base listener, which would cut the adapter out; callers use the
        // DocumentSigningListener setter below.
        throw new UnsupportedOperationException();
    }

    public void setListener(DocumentSigningListener listener) {
        this.listener = listener;
    }

    @Override
    protected DocumentSigningPresenter getPresenter() {
        return presenter;
    }

    public interface DocumentSigningListener {
        void onSuccess(Document document);
        void onCancel();
    }
}
