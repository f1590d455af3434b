/*
 * Wraps a Template as a list item; clicks on rows of this type go to onTemplateClick.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import ru.cytanex.api.model.Template;

class BankTemplateModelView extends AbstractTemplateModelView<Template> {

    BankTemplateModelView(Template template) {
        super(template);
    }
}
