/*
 * Wraps the Sbpay accounts screen as a document with a single entry fragment built from the
 * default values. It overrides no sign step, result step or action title, so all of these come
 * from AbstractDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpayAccountsFragment;

class SbpayAccountsDocument extends AbstractDocument {

    SbpayAccountsDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpayAccountsFragment.newInstance(getDefaultValues());
    }
}
