/*
 * Opens the bank template document screen. getStartIntent carries the document under the
 * "document" key, and everything else comes from AbstractResettableActivity.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.main.payments.docs.AbstractResettableActivity;

public class BankTemplateAbsActivity extends AbstractResettableActivity {

    public static Intent getStartIntent(Context context, IDocument document) {
        Intent result = new Intent(context, BankTemplateAbsActivity.class);
        result.putExtra("document", document);
        return result;
    }
}
