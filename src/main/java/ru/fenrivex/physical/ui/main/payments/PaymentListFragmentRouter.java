/*
 * Turns payment-list choices into Activity starts on behalf of the host fragment. Each method
 * builds one Intent, mostly from a document spec or factory and the caller's Bundle, and starts it
 * through host.startActivity. For that reason every call needs the host attached, so that it has a
 * Context.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.P2pTransferSpec;
import ru.fenrivex.physical.documents.specs.SbpTransferSpec;
import ru.fenrivex.physical.templates.models.P2pTransferModel;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.currency.CurrencyOperationsActivity;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.payments.gisgmp.GisgmpCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.main.payments.search.bank.BankTemplateCategoryActivity;
import ru.fenrivex.physical.ui.main.payments.search.customer.CustomerTemplatesActivity;
import ru.fenrivex.physical.ui.main.payments.transfer.phone.PhoneTransferActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.cytanex.api.model.Template;

class PaymentListFragmentRouter extends AbstractRouter<PaymentListFragment> {
    PaymentListFragmentRouter(PaymentListFragment host) {
        super(host);
    }

    /**
     * The SBP document is created from args here and handed to SbpActivity rather than to
     * DocumentActivity.
     */
    void createSbpDocument(Bundle args) {
        host.startActivity(SbpActivity.getStartIntent(host.getContext(),
                new SbpTransferSpec().createDocument(args)));
    }

    void openPhoneTransfer(Bundle args) {
        host.startActivity(PhoneTransferActivity.getStartIntent(host.getContext(), args));
    }

    void openCurrencyOperations(Bundle args) {
        host.startActivity(CurrencyOperationsActivity.getStartIntent(host.getContext(), args));
    }

    /**
     * The spec turns args into a new document, which is then handed to DocumentActivity.
     */
    void createDocument(IDocumentSpec spec, Bundle args) {
        host.startActivity(DocumentActivity.fromDocument(host.getContext(), spec.createDocument(args)));
    }

    /**
     * Works like createDocument, but the P2P spec also takes the transfer type.
     */
    void createP2pDocument(P2pTransferModel.Type type, Bundle args) {
        Intent intent = DocumentActivity.fromDocument(host.getContext(), new P2pTransferSpec().createDocument(type, args));
        host.startActivity(intent);
    }

    void showAllCounterparties(Bundle args) {
        // The all-counterparties list is the template category screen opened with a fixed category
        // code.
        showTemplateCategory("CATEGORY_ALL_COUNTERPARTIES", args);
    }

    void showTemplateCategory(String codeGroup, Bundle args) {
        Intent intent = BankTemplateCategoryActivity.getStartIntent(host.getContext(), codeGroup, args);
        host.startActivity(intent);
    }

    void showGisgmpForm() {
        Intent intent = GisgmpCategoryActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }

    void showCustomerTemplates(Bundle args) {
        Intent intent = CustomerTemplatesActivity.getStartIntent(host.getContext(), args);
        host.startActivity(intent);
    }

    void createCustomerTemplate(Template template, Bundle args, boolean isMultiStep) {
        Intent intent;
        // Comparing from the literal means a null codePetition does not throw; null takes the
        // DocumentActivity branch, as does any code other than sbp in any letter case.
        if ("sbp".equalsIgnoreCase(template.codePetition)) {
            // Both branches build the document the same way and differ only in the screen that
            // opens it.
            IDocument document = DocumentFactory.fromCustomerTemplate(template, args, isMultiStep);
            intent = SbpActivity.getStartIntent(host.getContext(), document);
        } else {
            IDocument document = DocumentFactory.fromCustomerTemplate(template, args, isMultiStep);
            intent = DocumentActivity.fromDocument(host.getContext(), document);
        }
        host.startActivity(intent);
    }

    void createPaymentFromQr() {
        Intent intent = QrPaymentActivity.getStartIntent(host.getContext());
        host.startActivity(intent);
    }
}
