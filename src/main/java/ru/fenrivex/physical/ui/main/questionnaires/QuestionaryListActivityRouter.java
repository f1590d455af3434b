/*
 * Starts the questionnaire screen from the list screen for a result, using the intent from
 * QuestionaryActivity.getStartIntent so the Questionary extra is always set.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.cytanex.api.model.Questionary;

class QuestionaryListActivityRouter extends AbstractRouter<QuestionaryListActivity> {

    QuestionaryListActivityRouter(QuestionaryListActivity host) {
        super(host);
    }

    void openQuestionary(Questionary data, int requestCode) {

        Intent intent = QuestionaryActivity.getStartIntent(host, data);
        host.startActivityForResult(intent, requestCode);
    }
}
