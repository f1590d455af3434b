/*
 * Bank-template document whose form is BankTemplateAbsFragment; the template id and the icon
 * lookups stay in BankTemplateDocument, so only the fragment factory differs.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateAbsFragment;

class BankTemplateAbsDocument extends BankTemplateDocument {

    BankTemplateAbsDocument(IDocumentSpec spec, String templateId, Bundle defaultValues) {
        super(spec, templateId, defaultValues);
    }

    @Override
    public BankTemplateAbsFragment createDocumentFragment() {
        return BankTemplateAbsFragment.newInstance(templateId, getDefaultValues());
    }

}
