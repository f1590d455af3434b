/*
 * Prepares a questionnaire for display: the title is copied and the date is parsed and formatted
 * once at construction, so binding a row only sets ready strings.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Questionary;

/**
 * Представление для отображения анкет.
 */

public class QuestionaryModelView extends ModelView<Questionary> {

    public String title;
    public String date;

    public QuestionaryModelView(Questionary model) {
        super(model);

        title = model.title;
        date = Format.toHumanDate(Format.parseTimestamp(model.date));
    }
}
