/*
 * Progress dialog that stays on screen while its presenter looks up the metal account settings,
 * then either opens the petition document screen or shows an error toast. The dialog owns every
 * subscription the presenter hands it, kept in one composite. The presenter is attached when the
 * window attaches, and detached when the window detaches, with all subscriptions cleared at that
 * point. Callers must start the dialog through openMetalAccount, because the public show throws.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.DepositOpeningPetitionSpec;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.model.DepositCalcSettings;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public class OpenDepositDialog extends PmProgressDialog implements PresenterView {

    @Inject OpenDepositDialogPresenter presenter;

    /**
     * Holds the pending settings load so it can be cancelled as a group when the window detaches.
     */
    private final CompositeSubscription subs = new CompositeSubscription();

    OpenDepositDialog(Context context) {
        super(context);
        App.injector().inject(this);
    }

    void openMetalAccount() {
        // Calls the parent show directly because this class's own show throws.
        super.show();
        addSubscription(presenter.openMetalAccount());
    }

    void onOpenMetalAccountSuccess(DepositCalcSettings depositCalcSettings) {
        dismiss();

        // A null result counts as a general failure, so no document is built from missing
        // settings.
        if (depositCalcSettings == null) {
            Singletoast.show(getContext(), R.string.err_general);
        } else {
            // The matched settings become a petition document, which the document screen then
            // opens.
            IDocument document = new DepositOpeningPetitionSpec().createDocument(depositCalcSettings);
            Context context = getContext();
            context.startActivity(DocumentActivity.fromDocument(context, document));
        }
    }

    // PresenterView implementation

    @Override
    public void addSubscription(Subscription sub) {
        subs.add(sub);
    }

    @Override
    public void removeSubscription(Subscription sub) {
        subs.remove(sub);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }

    @Override
    public void onError(String message) {
        // Dismisses first, so the progress dialog does not stay up behind the error toast.
        dismiss();

        Singletoast.show(getContext(), message);
    }

    // Dialog implementation

    @Override
    @Deprecated
    public void show() {
        // Throwing stops the dialog from being shown without its load; openMetalAccount goes
        // through super.show instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The presenter gets the view only once the window exists, so results arrive only while
        // the dialog is attached.
        presenter.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        presenter.detach();

        // Clearing the composite unsubscribes any pending load, so no result reaches a dialog that
        // has already left the window.
        clearSubscriptions();
    }
}
