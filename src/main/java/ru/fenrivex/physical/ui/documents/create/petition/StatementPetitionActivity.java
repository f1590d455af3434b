/*
 * Activity for the statement petition screen. On top of its resettable base class, it adds only a
 * static builder for the Intent that starts it with a document template.
 */
package ru.fenrivex.physical.ui.documents.create.petition;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.main.payments.docs.AbstractResettableActivity;

public class StatementPetitionActivity extends AbstractResettableActivity {

    //----------------------------------------------------------------------------------------------
    //    Intenting
    //----------------------------------------------------------------------------------------------

    public static Intent getStartIntent(Context context, IDocument documentTemplate) {
        Intent intent = new Intent(context, StatementPetitionActivity.class);
        // The template is passed under the "document" extra key, and the reading side must use
        // that exact key.
        intent.putExtra("document", documentTemplate);
        return intent;
    }
}
