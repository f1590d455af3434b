/*
 * Document for a bank template named by a string id: the id picks the form and can replace each of
 * three icons. For the template, history and recents icons it asks DocumentFactory for a custom
 * resource and falls back to the inherited icon when the lookup gives 0.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.templates.BankTemplateFragment;

class BankTemplateDocument extends AbstractDocument {

    /**
     * Protected so BankTemplateAbsDocument can pass it to its own fragment.
     */
    protected final String templateId;

    BankTemplateDocument(IDocumentSpec spec, String templateId, Bundle defaultValues) {
        super(spec, defaultValues);
        this.templateId = templateId;
    }

    @Override
    public int getTemplateIcon() {
        int customTemplateIcon = DocumentFactory.getBankTemplateIcon(templateId);
        // 0 means no custom icon: a lookup of 0 returns super.getTemplateIcon(), while any other
        // resource id is returned as is.
        return customTemplateIcon == 0 ? super.getTemplateIcon() : customTemplateIcon;
    }

    @Override
    public int getHistoryIcon() {
        int customHistoryIcon = DocumentFactory.getBankTemplateHistoryIcon(templateId);
        return customHistoryIcon == 0 ? super.getHistoryIcon() : customHistoryIcon;
    }

    @Override
    public int getCustomerTemplateIcon() {
        int customRecentIcon = DocumentFactory.getBankTemplateRecentsIcon(templateId);
        return customRecentIcon == 0 ? super.getCustomerTemplateIcon() : customRecentIcon;
    }

    @Override
    public AbstractDocumentFragment createDocumentFragment() {
        return BankTemplateFragment.newInstance(templateId, getDefaultValues());
    }

}
