/*
 * Bank-template spec whose documents use the Abs form and cannot be scheduled.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocument;

public class BankTemplateAbsSpec extends BankTemplateSpec {

    @SuppressWarnings("unused")
    public BankTemplateAbsSpec() {
        super();
    }

    @SuppressWarnings("unused")
    public BankTemplateAbsSpec(String templateId) {
        super(templateId);
    }

    @Override
    public IDocument createDocument(String templateId, Bundle defaultValues) {
        return new BankTemplateAbsDocument(this, templateId, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

}
