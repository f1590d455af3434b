/*
 * Spec for bank templates: one class serves many templates, told apart by a template id held by
 * the spec or passed per call. It builds BankTemplateDocument, opens history through
 * BankTemplateHistoryDetailsFragment, allows scheduling and uses the "payment" type. The title is
 * the generic services string, not one per template.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.bankTemplate.BankTemplateHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;

public class BankTemplateSpec extends AbstractDocumentSpec {

    /**
     * Null when the no-argument constructor is used; then only createDocument(String, Bundle) can
     * build a document.
     */
    private final String templateId;

    @SuppressWarnings("unused")
    public BankTemplateSpec(String templateId) {
        this.templateId = templateId;
    }

    @SuppressWarnings("unused")
    public BankTemplateSpec() {
        this(null);
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_services);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(
            AbstractPayment payment,
            boolean showPrintButton
    ) {
        return BankTemplateHistoryDetailsFragment.newInstance(payment, showPrintButton);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // Throws IllegalArgumentException here instead of building a document without a template
        // id.
        if (templateId == null) {
            throw new IllegalArgumentException(
                    "templateId is required, use createDocument(String,Bundle) instead");
        }
        return createDocument(templateId, defaultValues);
    }

    /**
     * BankTemplateAbsSpec overrides this to return its own document class; the one-argument
     * overload routes through it.
     */
    public IDocument createDocument(String templateId, Bundle defaultValues) {
        return new BankTemplateDocument(this, templateId, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return true;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }

}
