/*
 * Gives specs fixed drawable resources as their default customer-template, history and template
 * icons; subclasses supply the remaining IDocumentSpec methods.
 */
package ru.fenrivex.physical.documents;

import ru.fenrivex.physical.R;

public abstract class AbstractDocumentSpec implements IDocumentSpec {

    @Override
    public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_payment_recent_default;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_default;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_internal;
    }
}
